/*
 * Connects the order options fragment with the local model and the synchronizer. On attach it
 * registers on the Otto bus and asks the model for an OptionsState (no-table or with-table).
 * Option lists, clicks, payment picks and back presses are delegated to that state, which calls
 * back here to open dialogs, send orders and navigate. Edits go through the model and end with a
 * RefreshOrderDetailListEvent post so the detail list reloads. Many methods dereference fragment
 * and need it attached between onAttach and onStop, and getOptions must fill options before any
 * option-editing method runs.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.androidwidgets.CustomLayouts.CustomDialog;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.coneydatabase.databaseHelper.callback.DataCallback;
import pl.zennero.general.items.FiscalResponse;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.Permission;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.UserPermission;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.items.Option;
import pl.zennero.mobilewaiterv2.permission.DialogAuthorization;
import pl.zennero.mobilewaiterv2.permission.validator.PermissionValidator;
import pl.zennero.mobilewaiterv2.screens.menu.MenuFragment;
import pl.zennero.mobilewaiterv2.screens.productSplit.SplitProductActivity;
import pl.zennero.mobilewaiterv2.screens.summary.NewOrderAndSummaryActivity;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.events.ClickItemEvent;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.events.RefreshOrderComment;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.events.RefreshOrderDetailListEvent;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.orderOptionStates.OptionsState;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.orderOptionStates.WithTableOptionsState;
import pl.zennero.mobilewaiterv2.synchronization.Synchronizer;

/**
 * Singleton scope keeps one presenter, with its state and options, across fragment instances;
 * onAttach swaps in each new fragment.
 */
@Singleton
public class OrderDetailOptionsFragmentPresenter implements FragmentPresenter {


    private Bus bus;
    private final OrderDetailOptionsFragmentModel model;
    private Messenger messanger;
    private OrderDetailsOptionsFragment fragment;
    /**
     * Cached by getOptions. setOptionActive, setOptionName and setAllOptionsActive edit these
     * entries in place and push the whole list back to the fragment.
     */
    private List<Option> options;
    private OptionsState optionsState;
    /**
     * Holds the comment of the single selected product, or an empty string; createCommentDialog
     * passes it on to prefill the dialog.
     */
    private String currentComment;
    private Synchronizer synchronizer;

    @Inject
    public OrderDetailOptionsFragmentPresenter(Bus bus, Messenger messanger, Synchronizer synchronizer) {
        this.messanger = messanger;
        this.synchronizer = synchronizer;
        model = new OrderDetailOptionsFragmentModel();
        this.bus = bus;
        // The state picked here is replaced on every onAttach, so it only serves calls made before
        // the first attach.
        optionsState = model.getState(this);
    }

    @Override
    public void onAttach(Fragment fragment) {
        this.fragment = (OrderDetailsOptionsFragment) fragment;
        bus.register(this);
        // Re-picked so the state matches App.currentTable at attach time. The same state object
        // becomes the activity's back-press listener, which requires the activity to be a
        // NewOrderAndSummaryActivity.
        optionsState = model.getState(this);
        optionsState.onAttach();
        ((NewOrderAndSummaryActivity)fragment.getActivity()).setOnBackPressedListener(optionsState);
    }

    @Override
    public void onStop() {
        bus.unregister(this);
        ((NewOrderAndSummaryActivity)fragment.getActivity()).setOnBackPressedListener(optionsState);
        fragment = null;
    }

    /**
     * Reloads the cache from the current state on each call, which discards any earlier name or
     * active edits.
     */
    public List<Option> getOptions() {
        options = optionsState.getOptions();
        return options;
    }

    public void onOptionClick(int position) {
        optionsState.onOptionClick(position);
    }

    public void addCardCodeRequest(String cardCode) {
        model.saveCardCodeForOrder(cardCode);
        // The model saves the card code synchronously, so the refresh posted next already sees it.
        bus.post(new RefreshOrderDetailListEvent());
    }

    public void addCommentRequest(final String comment, final List productsForAddComment) {
        // An empty selection means the comment applies to the whole order. Otherwise it goes onto
        // each selected product, and the comment option labels are recomputed from the
        // now-commented products.
        if (productsForAddComment.isEmpty()) {
            model.saveCommentForOrder(comment);
            bus.post(new RefreshOrderComment(comment));
        } else {
            List<ProductForOrder> products = productsForAddComment;
            model.saveCommentsInProducts(comment, products);
            checkCommentEdit(products);
        }
        bus.post(new RefreshOrderDetailListEvent());
    }

    /**
     * Does nothing when no fragment is attached. OK removes the receipt; cancel just closes the
     * dialog.
     */
    public void showAlertDialog(final Order order) {
        if (fragment != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.StyledDialog);
            builder.setTitle(R.string.attention);
            builder.setMessage(R.string.do_you_want_to_remove_receipt);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    removeReceipt(order);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            AlertDialog alertDialog = builder.create();
            new CustomDialog(alertDialog).show();
        }
    }

    public void removeReceipt(final Order order) {
        // Cancels the order through the synchronizer and, once that reports back, clears the local
        // order data and finishes the activity.
        Runnable success = () -> synchronizer.cancelOrder(order, () -> {
            model.clearOrder();
            model.clearProductsForOrder();
            doGoToRooms();
        });
        // Stops at the first product printed on the kitchen; a null product list counts as none
        // printed.
        boolean isItemPrintedOnKitchen = false;
        if (order.getProducts() != null) {
            for (ProductForOrder productForOrder : order.getProducts()) {
                if (productForOrder.isPrintedOnKitchen()) {
                    isItemPrintedOnKitchen = true;
                    break;
                }
            }
        }
        // Cancelling an order already sent to the kitchen needs the cancel permission or admin authorization
        if (isItemPrintedOnKitchen && !UserPermission.hasPermission(App.currentUser.getId(), Permission.POS_ANULACJA_RACHUNKU)) {
            // success runs only once the entered password passes the PermissionValidator; a failed
            // check shows a snackbar instead.
            DialogAuthorization dialogAuthorization =
                    new DialogAuthorization(R.string.enter_admin_password,
                            getContext(),
                            new PermissionValidator(Permission.POS_ANULACJA_RACHUNKU),
                            success,
                            () -> showSnackbar(getContext().getString(R.string.authorization_failed)));
            dialogAuthorization.show();
        } else {
            success.run();
        }
    }

    /**
     * Otto delivers the list selection here only while the presenter is registered, between
     * onAttach and onStop.
     */
    @Subscribe
    public void setSelectedProductsForOrder(ClickItemEvent event) {
        List<ProductForOrder> selectedProducts = event.getSelectedProducts();
        checkCommentEdit(selectedProducts);
    }

    /**
     * Relabels the add and remove comment options for the selection. Example: one selected product
     * with comment "no salt" sets the add label to the change-comment text and currentComment to
     * "no salt". Two products where one has a comment rename the add option to the disabled text
     * and make it inactive.
     */
    public void checkCommentEdit(List<ProductForOrder> selectedProducts) {
        int addCommentNumber = optionsState.getAddCommentNumber();
        int removeCommentNumber = optionsState.getRemoveCommentNumber();
        // Re-enables the add option first, so a disable left by an earlier multi-selection does
        // not stay.
        setOptionActive(addCommentNumber, true);
        currentComment = "";
        if (selectedProducts.isEmpty()) {
            setOptionName(addCommentNumber, getContext().getString(R.string.add_comment_to_order));
            setOptionName(removeCommentNumber, getContext().getString(R.string.remove_comment_from_order));
        } else {
            if (selectedProducts.size() == 1) {
                setOptionName(removeCommentNumber, getContext().getString(R.string.remove_comment_from_product));
                currentComment = selectedProducts.get(0).getComment();
                if (currentComment.isEmpty()) {
                    setOptionName(addCommentNumber, getContext().getString(R.string.add_comment_to_product));
                } else {
                    setOptionName(addCommentNumber, getContext().getString(R.string.change_comment_on_product));
                }
            } else {
                // With several products, adding is allowed only when none of them has a comment
                // yet; the remove label keeps its previous text.
                boolean canAdd = true;
                for (ProductForOrder p : selectedProducts) {
                    if (!p.getComment().isEmpty()) {
                        canAdd = false;
                    }
                }
                if (canAdd) {
                    setOptionName(addCommentNumber, getContext().getString(R.string.add_comment_to_product));
                } else {
                    setOptionName(addCommentNumber, getContext().getString(R.string.disabled));
                    setOptionActive(addCommentNumber, false);
                }
            }
        }
    }

    /**
     * Needs options filled by getOptions and an attached fragment, or it fails on null.
     */
    public void setOptionActive(int i, boolean active) {
        options.get(i).setActive(active);
        fragment.setAdapterOptions(options);
    }

    public void setOptionName(int i, String name) {
        options.get(i).setName(name);
        fragment.setAdapterOptions(options);
    }

    public void setAllOptionsActive(boolean active) {
        for (Option o : options) {
            o.setActive(active);
        }
        fragment.setAdapterOptions(options);
    }

    /**
     * Returns 0 when no fragment is attached.
     */
    public int getDisactiveColor() {
        return fragment != null ? fragment.getContext().getResources().getColor(R.color.colorAccent) : 0;
    }

    /**
     * The raw list must hold ProductForOrder items; the refresh is posted on the main thread after
     * every row is saved.
     */
    public void setAmountRequest(final double amount, final List productsForChangeAmount) {
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                doPostRefreshListEvent();
            }
        };
        model.setAmountOnProducts(amount,productsForChangeAmount,callback);
    }

    public void setPriceRequest(final double price, final List productsForChangePrice) {
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                doPostRefreshListEvent();
            }
        };
        model.setPriceOnProducts(price,productsForChangePrice,callback);
    }

    /**
     * Null while no fragment is attached.
     */
    public Context getContext() {
        return fragment != null ? fragment.getContext() : null;
    }

    public void showSnackbar(String text) {
        messanger.showSnackbar(text);
    }

    public void sendOrderToWebService(Order order, CCallback<WithTableOptionsState> successCallback, CCallback<WithTableOptionsState> failureCallback) {
        synchronizer.sendOrderToWebService(order, successCallback, failureCallback);
    }

    public void sendOrderToPrintWebService(Order orderFromSummary, CCallback<?> successCallback, CCallback<?> failureCallback) {
        synchronizer.sendOrderToPrintWebService(orderFromSummary, successCallback, failureCallback);
    }

    public void sendOrderToSaveReceiptWebService(Order orderFromSummary, Runnable successCallback, Runnable failureCallback) {
        synchronizer.sendOrderToSaveReceiptWebService(orderFromSummary, successCallback, failureCallback);
    }

    public void createAmountDialog(DataCallback<Double> callback, int title, int inputType) {
        fragment.createAmountDialog(callback, title, inputType);
    }

    public void createCardCodeDialog(String currentCardCode) {
        fragment.createCardCodeDialog(currentCardCode);
    }

    public void createCommentDialog(List productsForAddComment) {
        fragment.createCommentDialog(productsForAddComment,currentComment);
    }

    /**
     * An empty list opens no dialog; the save-receipt variant below uses the same guard.
     */
    public void createPaymentCheckDialog(List orderList) {
        if (!orderList.isEmpty()) {
            fragment.createPaymentCheckDialog(orderList);
        }
    }

    public void createPaymentToSaveReceiptCheckDialog(List orderList) {
        if (!orderList.isEmpty()) {
            fragment.createPaymentToSaveReceiptCheckDialog(orderList);
        }
    }

    public void createDialogOnPrintFiscalFailure(FiscalResponse fiscalResponse) {
        fragment.createDialogOnPrintFiscalFailure(fiscalResponse);
    }

    public void doPostRefreshCommentEvent() {
        bus.post(new RefreshOrderComment(""));
    }

    public void doPostRefreshListEvent() {
        bus.post(new RefreshOrderDetailListEvent());
    }

    /**
     * Without a fragment the summary is not finished here; DefaultState's next attach replays the
     * print's success and finishes it then.
     */
    public void doGoToMenu() {
        messanger.showFragment(new MenuFragment(), false);
        if (fragment != null) fragment.getActivity().finish();
    }

    /**
     * Unlike doGoToMenu, this needs an attached fragment.
     */
    public void doGoToRooms() {
        fragment.getActivity().finish();
    }

    /**
     * Hands the chosen payment method and the orders to the state, which continues the print.
     */
    public void onPaymentPick(int paymentMethod, List orderList) {
        optionsState.continutePrintClick(orderList, paymentMethod);
    }

    public void onPaymentPickToSaveReceipt(int paymentMethod, List orderList) {
        optionsState.saveReceiptClick(orderList, paymentMethod);
    }

    public void showToast(String text) {
        messanger.showToast(text);
    }

    /**
     * Passes only the product id, under the extra key "productForSplit".
     */
    public void goToSplitProduct(ProductForOrder productForOrder) {
        Intent intent = new Intent(fragment.getContext(), SplitProductActivity.class);
        intent.putExtra("productForSplit", productForOrder.getId());
        fragment.startActivity(intent);
    }

    public void sendMessageToPrint(String comment) {
        synchronizer.sendMessageToPrintWebService(comment);
    }

    /**
     * Changes the in-memory order only; nothing is saved here.
     */
    public void incrementMarcheQuantity() {
        if (App.currentOrder != null) {
            App.currentOrder.setMarcheQuantity(App.currentOrder.getMarcheQuantity() + 1);
        }
    }

    public void createMessageDialog() {
        fragment.createMessageDialog();
    }

    /**
     * Values of zero or below are ignored, and positive ones are truncated, so 2.7 becomes 2
     * people.
     */
    public void setOrderPeopleNumber(Double data, Order order) {
        if (data > 0) {
            order.setPeopleNumber(data.intValue());
        }
    }

    /**
     * Passes which straight to the state's failure-print handler.
     */
    public void onFailurePrintPick(int which) {
        optionsState.onFailurePrintPick(which);
    }
}
