/*
 * Shows the order-options row of cards and builds the dialogs the presenter asks for. On every
 * start the fragment attaches itself to the injected presenter, then builds a new adapter from the
 * presenter's options in a single horizontal row. onStop notifies the presenter. Each dialog wraps
 * an AlertDialog in CustomDialog and passes the user's choice or text back to the presenter or to
 * a callback. setAdapterOptions relies on the adapter created in initRecyclerView, so it works
 * only after onStart has run.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.androidwidgets.CustomLayouts.CustomDialog;
import pl.zennero.coneydatabase.databaseHelper.callback.DataCallback;
import pl.zennero.general.items.FiscalResponse;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.items.Option;

public class OrderDetailsOptionsFragment extends Fragment {

    @BindView(R.id.orderDetailsOptions)
    RecyclerView orderDetailsOptions;

    @Inject
    OrderDetailOptionsFragmentPresenter presenter;

    Unbinder unbinder;
    private OrderDetailsOptionAdapter adapter;
    /**
     * Reset to empty when the comment or message dialog opens and filled with the typed text when
     * OK is pressed.
     */
    private String comment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection happens before any lifecycle method that uses the presenter, since onStart
        // calls presenter.onAttach.
        App.component.inject(this);
        View view = inflater.inflate(R.layout.fragment_order_details_options, container, false);
        // Binding fills orderDetailsOptions from the inflated layout; the Unbinder is kept so
        // onDestroyView can release the view reference.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called from onStart, so each restart replaces the adapter and re-reads the options from the
     * presenter instead of reusing the earlier list.
     */
    private void initRecyclerView() {
        List<Option> options = presenter.getOptions();
        adapter = new OrderDetailsOptionAdapter(options, presenter, orderDetailsOptions);
        orderDetailsOptions.setAdapter(adapter);
        //noinspection ConstantConditions
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        orderDetailsOptions.setLayoutManager(layoutManager);
    }

    /**
     * Replaces the adapter's list and redraws every card; if onStart has not run yet, adapter is
     * still null.
     */
    public void setAdapterOptions(List<Option> items) {
        adapter.setItems(items);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is attached before initRecyclerView reads presenter.getOptions().
        presenter.onAttach(this);
        initRecyclerView();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The input starts with currentValue; OK passes the text as typed, empty included, to
     * addCardCodeRequest, and Cancel only closes the dialog.
     */
    public void createCardCodeDialog(String currentValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.StyledDialog);
        builder.setTitle(R.string.type_card_code);

        // Set up the input
        final EditText input = new EditText(getContext());
        // Specify the type of input expected
        input.setText(currentValue);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String cardCode = input.getText().toString();

                presenter.addCardCodeRequest(cardCode);

            }
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.cancel();
        });

        new CustomDialog(builder.create()).show();
    }

    /**
     * comment is cleared even if the user later cancels; on OK the typed text and the untouched
     * data list go to addCommentRequest.
     */
    public void createCommentDialog(final List data, String currentValue) {

        comment = "";

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.StyledDialog);
        builder.setTitle(R.string.type_comment);

        // Set up the input
        final EditText input = new EditText(getContext());
        // Specify the type of input expected
        input.setText(currentValue);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                comment = input.getText().toString();

                presenter.addCommentRequest(comment, data);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        new CustomDialog(builder.create()).show();

    }

    /**
     * The callback receives only positive amounts. Empty, non-positive or non-numeric input closes
     * the dialog without calling it.
     */
    public void createAmountDialog(final DataCallback<Double> callback, int title, int inputType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.StyledDialog);
        builder.setTitle(title);

        // Set up the input
        final EditText input = new EditText(getContext());
        // Specify the type of input expected
        input.setText("");
        input.setInputType(inputType);

        builder.setView(input);

        // hasFocus is ignored, so the keyboard request is posted on both gaining and losing focus;
        // posting defers the request to a later pass of the view's message queue instead of
        // running it inside the focus change.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                input.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });

        // Requesting focus here is what fires the listener above.
        input.requestFocus();

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String inputText = input.getText().toString();

                if (inputText.isEmpty()) {
                    return;
                }

                // For example, "0" or "-2.5" returns without a call, while "12.5" passes 12.5 to
                // the callback.
                // Text that is no number, such as "." or "-", returns too.
                try {
                    if (Double.parseDouble(inputText) <= 0) {
                        return;
                    }
                } catch (NumberFormatException e) {
                    return;
                }

                // Parses the same text that passed the checks above, so amount is always greater
                // than zero here.
                double amount = Double.parseDouble(input.getText().toString());

                callback.passData(amount);

            }
        });
        builder.setNegativeButton("Anuluj", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        new CustomDialog(builder.create()).show();
    }

    /**
     * Opens with the text from R.string.marche already filled in; OK with empty text sends nothing
     * and leaves the count unchanged.
     */
    public void createMessageDialog() {

        comment = "";

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.StyledDialog);
        builder.setTitle(R.string.type_marche);

        // Set up the input
        final EditText input = new EditText(getContext());
        // Specify the type of input expected
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setText(R.string.marche);

        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                comment = input.getText().toString();

                if (TextUtils.isEmpty(comment)) return;

                // The pattern gives day-month-year with 24-hour hours and minutes.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                String currentDateandTime = sdf.format(new Date());

                // For a comment "Soup" at a table named "5", the message is the timestamp, then
                // "<table label>: 5", then "Soup", a line of twelve dashes, and the current user's
                // name, each on its own line.
                String m = currentDateandTime + "\n" + getResources().getString(R.string.table) + ": " + App.currentTable.getName() + "\n" + comment + "\n" + "------------" + "\n" + App.currentUser.getName();

                // The message is printed first, the marche count is then incremented, and the
                // refresh event is posted last.
                presenter.sendMessageToPrint(m);
                presenter.incrementMarcheQuantity();
                presenter.doPostRefreshListEvent();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        new CustomDialog(builder.create()).show();
    }

    public void createPaymentCheckDialog(final List data) {
        // Index 0 is cash and index 1 is card; the index and the data list go to onPaymentPick,
        // and dismissing the list sends nothing.
        final CharSequence[] payments = {getString(R.string.cash), getString(R.string.card)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.StyledDialog);
        builder.setTitle(R.string.pick_payment_method);
        builder.setItems(payments, (dialog, i) -> {
            presenter.onPaymentPick(i, data);
        });

        new CustomDialog(builder.create()).show();
    }

    /**
     * Same choice list as createPaymentCheckDialog, but the picked index goes to
     * onPaymentPickToSaveReceipt.
     */
    public void createPaymentToSaveReceiptCheckDialog(final List data) {
        final CharSequence[] payments = {getString(R.string.cash), getString(R.string.card)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.StyledDialog);
        builder.setTitle(R.string.pick_payment_method);
        builder.setItems(payments, (dialog, i) -> {
            presenter.onPaymentPickToSaveReceipt(i, data);
        });

        new CustomDialog(builder.create()).show();
    }

    /**
     * The three entries map to indexes 0, 1 and 2 in the order listed, and that index is all
     * onFailurePrintPick receives; the title includes the fiscal number from the response.
     */
    public void createDialogOnPrintFiscalFailure(FiscalResponse fiscalResponse) {
        final CharSequence[] choices = {
                "TAK - zapis paragonu do bazy, wydruk na kuchnię",
                "NIE - ponowna próba fiskalizacji",
                "Anuluj"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.StyledDialog);
        builder.setTitle("Błąd wydruku paragonu: " + fiscalResponse.getFiscalNumber() + "... Czy paragon zostal zafiskalizowany?");
        builder.setItems(choices, (dialog, i) -> {
            presenter.onFailurePrintPick(i);
        });

        new CustomDialog(builder.create()).show();
    }
}
