/*
 * Options for an order that has no table. The list offers finish receipt (only with
 * fiscalization), cancel, split and the comment and product-edit actions, with no save-order
 * entry. A back press runs the cancel flow. Orders are built from the current user, the products
 * and a payment method, and App.currentUser is loaded from the saved login when it is missing. The
 * comment option indices are recorded while getOptions builds the list, so they are valid only
 * after it has run.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions.orderOptionStates;

import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.general.items.FiscalResponse;
import pl.zennero.general.items.Order;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.items.Option;
import pl.zennero.mobilewaiterv2.items.Settings;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentModel;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentPresenter;

public class NoTableOptionsState extends DefaultState implements OptionsState {

    /**
     * These indices are set on each getOptions call and stay 0 until the first call.
     */
    private int removeCommentNumber;
    private int addCommentNumber;
    private OrderDetailOptionsFragmentModel model;
    private OrderDetailOptionsFragmentPresenter presenter;

    public NoTableOptionsState(OrderDetailOptionsFragmentModel model, OrderDetailOptionsFragmentPresenter presenter){
        super(model,presenter);

        this.model=model;
        this.presenter=presenter;

    }

    /**
     * The option list is rebuilt on every click, so the position is matched against the current
     * Settings.fiscalization value. Negative positions are ignored, and a position past the end
     * throws IndexOutOfBoundsException.
     */
    @Override
    public void onOptionClick(int position) {
        if(position >=0) {
            getOptions().get(position).getAction().run();
        }
    }

    @Override
    public List<Option> getOptions() {

        List<Option> options = new ArrayList<>();

        // The finish-receipt option appears only with fiscalization on, and it shifts every later
        // index up by one.
        if (Settings.fiscalization) {
            options.add(new Option(presenter.getContext().getString(R.string.finish_the_receipt),
                    presenter.getContext().getResources().getColor(R.color.fiscalizationButton),
                    true,
                    ()-> onPrintClick()) );

        }


        options.add(new Option(presenter.getContext().getString(R.string.cancel_the_receipt),
                presenter.getContext().getResources().getColor(R.color.colorCancel),
                true,()-> onCancelClick()));



        options.add(new Option(presenter.getContext().getString(R.string.split_products),
                presenter.getContext().getResources().getColor(R.color.notSelectedProduct),
                true,()-> onSplitClick()));

        options.add(new Option(presenter.getContext().getString(R.string.add_comment_to_order),
                presenter.getContext().getResources().getColor(R.color.notSelectedProduct),
                true,
                ()-> onAddCommentClick()));

        // The index is recorded right after the add, so it is 3 with fiscalization on and 2 with
        // it off.
        addCommentNumber=options.size()-1;

        options.add(new Option(presenter.getContext().getString(R.string.delete_comment),
                presenter.getContext().getResources().getColor(R.color.notSelectedProduct),
                true, new Runnable() {
            @Override
            public void run() {
                onDeleteCommentClick();
            }
        }));

        // The delete-comment index is 4 with fiscalization on and 3 with it off.
        removeCommentNumber=options.size()-1;

        options.add(new Option(presenter.getContext().getString(R.string.change_amount),
                presenter.getContext().getResources().getColor(R.color.notSelectedProduct),
                true,new Runnable() {
            @Override
            public void run() {
                onEditAmountClick();
            }
        }));

        options.add(new Option(presenter.getContext().getString(R.string.edit_product),
                presenter.getContext().getResources().getColor(R.color.notSelectedProduct),
                true, new Runnable() {
            @Override
            public void run() {
                onSplitProductClick();
            }
        }));

        options.add(new Option(presenter.getContext().getString(R.string.edit_price),
                presenter.getContext().getResources().getColor(R.color.notSelectedProduct),
                true,new Runnable() {
            @Override
            public void run() {
                onEditPriceClick();
            }
        }));

        return options;
    }

    @Override
    public int getRemoveCommentNumber() {
        return removeCommentNumber;
    }

    @Override
    public int getAddCommentNumber() {
        return addCommentNumber;
    }

    /**
     * onPrintSuccess uses this index to re-enable the print option. It matches the finish-receipt
     * entry when fiscalization adds it at the front.
     */
    @Override
    public int getPrintNumber() {
        return 0;
    }

    /**
     * The user is loaded from default shared preferences only when App.currentUser is null.
     * loadOrderVariables then saves the order as App.currentOrder before the table is marked as
     * changed.
     */
    public Order createOrderFromSummary(List products, int paymentMethod){

        if (App.currentUser==null) {
            App.currentUser = Settings.getLoggedUser(PreferenceManager.getDefaultSharedPreferences(presenter.getContext()));
        }
        Order order = new Order(App.currentUser,products,paymentMethod);

        loadOrderVariables(order);
        model.markTableAsChanged();
        return order;
    }



    /**
     * The back press is consumed (returns true) and routed to the cancel dialog.
     */
    @Override
    public boolean doBack() {
        onCancelClick();
        return true;
    }

    @Override
    public void onPrintSuccess(FiscalResponse fiscalResponse) {
        super.onPrintSuccess(fiscalResponse);
    }

    @Override
    public void onPrintFailure(FiscalResponse fiscalResponse) {
        super.onPrintFailure(fiscalResponse);
    }
}
