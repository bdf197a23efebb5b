/*
 * Options for an order tied to App.currentTable. The list starts with save order, and it adds scan
 * code, card code and print message after the shared entries. Saving sends the order to the web
 * service, with a lock that blocks a second send while one is pending. Success clears the order
 * and goes to the rooms screen, and failure re-enables the options. onAttach replays a success
 * that arrived while detached and may ask for the people number.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions.orderOptionStates;

import android.content.res.Resources;
import android.text.InputType;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.coneydatabase.databaseHelper.callback.DataCallback;
import pl.zennero.general.dataControl.ApiConnector;
import pl.zennero.general.items.FiscalResponse;
import pl.zennero.general.items.Order;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.items.Option;
import pl.zennero.mobilewaiterv2.items.Settings;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentModel;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentPresenter;

public class WithTableOptionsState extends DefaultState implements OptionsState {

    private int removeCommentNumber;
    private int addCommentNumber;
    private OrderDetailOptionsFragmentModel model;
    private OrderDetailOptionsFragmentPresenter presenter;
    /**
     * The lock is set when a save starts and cleared only in onAcceptClickFailure, so repeated
     * taps or back presses do not send twice. After a success it stays set.
     */
    private boolean lock=false;

    public WithTableOptionsState(OrderDetailOptionsFragmentModel model, OrderDetailOptionsFragmentPresenter presenter){

        super(model,presenter);
        this.model=model;
        this.presenter=presenter;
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
     * The option list is rebuilt on each click, so the position matches the current settings.
     * Negative positions are ignored, and a position past the end throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onOptionClick(int position) {
        if (position >=0){
           getOptions().get(position).getAction().run();
        }
    }

    @Override
    public List<Option> getOptions() {
        List<Option> options= new ArrayList<>();

        Resources r = presenter.getContext().getResources();
        // This shared background colour is used for every option after cancel.
        int defaultColorResource =r.getColor(R.color.optionSummaryBackground);
        Option option1 = new Option(presenter.getContext().getString(R.string.save_order),
                r.getColor(R.color.confirmColor), true,()-> onAcceptClick());

        options.add(option1);

        // With fiscalization on, finish receipt sits at index 1, which matches getPrintNumber.
        if (Settings.fiscalization) {
            options.add(new Option(presenter.getContext().getString(R.string.finish_the_receipt),
                    r.getColor(R.color.fiscalizationButton),
                    true,()->onPrintClick()) );
        }


        options.add(new Option(presenter.getContext().getString(R.string.cancel_the_order),
                r.getColor(R.color.colorCancel),
                true,()->onCancelClick()));



        options.add(new Option(presenter.getContext().getString(R.string.split_products),
                defaultColorResource,true,
                ()->onSplitClick()));

        options.add(new Option(presenter.getContext().getString(R.string.add_comment_to_order),
                defaultColorResource,true,
                ()->onAddCommentClick()));

        // The add-comment index is 4 with fiscalization on and 3 with it off.
        addCommentNumber=options.size()-1;

        options.add(new Option(presenter.getContext().getString(R.string.delete_comment),
                defaultColorResource,true,
                ()->onDeleteCommentClick()));


        // The delete-comment index is 5 with fiscalization on and 4 with it off.
        removeCommentNumber=options.size()-1;

        options.add(new Option(presenter.getContext().getString(R.string.change_amount),
                defaultColorResource,true,()->onEditAmountClick()));

        options.add(new Option(presenter.getContext().getString(R.string.edit_product),
                defaultColorResource,true,()->onSplitProductClick()));

        options.add(new Option(presenter.getContext().getString(R.string.edit_price),
                defaultColorResource,true,()->onEditPriceClick()));

        options.add(new Option(presenter.getContext().getString(R.string.scan_code),
                defaultColorResource,true,()->onScanCode()));

        options.add(new Option(presenter.getContext().getString(R.string.enter_card_code),
                defaultColorResource,true,()->onAddCardCodeClick()));


        options.add(new Option(presenter.getContext().getString(R.string.print_message),
                defaultColorResource,true,()->onPrintMessage()));


        return options;
    }

    private void onPrintMessage() {

        presenter.createMessageDialog();

    }

    @Override
    public int getPrintNumber() {
        return 1;
    }

    /**
     * Unlike the no-table state, a back press here saves the order rather than cancelling it, and
     * the event is always consumed.
     */
    @Override
    public boolean doBack() {
        onAcceptClick();
        return true;
    }

    /**
     * The lock is taken before the asynchronous product fetch, so a second call made before the
     * products arrive is ignored.
     */
    private void onAcceptClick(){
        if (!lock) {
            lock = true;
            DataCallback<List> callback = new DataCallback<List>() {
                @Override
                public void passData(List data) {
                    doAcceptClick(data);
                }
            };

            model.getProductsPreparedForOrder(callback);
        }
    }

    /**
     * Saved orders always use payment method 0.
     */
    public void doAcceptClick(List data){

        Order order = createOrderFromSummary(data,0);
        tryToSendOrder(order);
    }

    /**
     * The callbacks name onAcceptClickSuccess, which takes a String, and onAcceptClickFailure,
     * which takes no arguments, by string, so those public methods must keep matching names and
     * signatures. All options stay disabled until one of them runs.
     */
    private void tryToSendOrder(Order order){
        CCallback successCallback = new CCallback(("onAcceptClickSuccess"), this, String.class);
        CCallback failureCallback = new CCallback(("onAcceptClickFailure"), this);
        presenter.showSnackbar(presenter.getContext().getString(R.string.sending_order));
        presenter.setAllOptionsActive(false);
        presenter.sendOrderToWebService(order, successCallback,failureCallback);
    }

    /**
     * A pending send success is replayed first, using the current table's name or an empty name.
     * After that, when the people-number question is enabled and there is no current order or it
     * has no people number, an order is initialised and the question is asked.
     */
    @Override
    public void onAttach() {

        if (ApiConnector.sendOrderToWebServiceOnSuccess){
            onAcceptClickSuccess(App.currentTable !=null? App.currentTable.getName():"");
        }

        if(Settings.peopleNumberQuestion){

            if (App.currentOrder==null || App.currentOrder.getPeopleNumber()==null){
                App.initAppCurentOrder();
                peopleNumber(App.currentOrder);
            }
        }
    }

    /**
     * The people number, times, card code and any non-null comment and name are then copied from
     * the current order by loadOrderVariables, which also saves the order as the current one.
     */
    @Override
    public Order createOrderFromSummary(List products, int paymentMethod) {

        Order order = new Order(App.currentUser, App.currentTable, products);
        order.setUser(App.currentUser);
        order.setTable(App.currentTable);
        order.setProducts(products);
        order.setPaymentMethod(paymentMethod);

        loadOrderVariables(order);
        model.markTableAsChanged();
        return order;
    }

    /**
     * The dialog accepts decimal input, and its value goes to the presenter together with this
     * order.
     */
    private void peopleNumber(Order order) {
        DataCallback<Double> callback = new DataCallback<Double>() {
            @Override
            public void passData(Double data) {

                presenter.setOrderPeopleNumber(data,order);            }
        };
        presenter.createAmountDialog(callback, R.string.choose_people_number, InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

    }
    /**
     * The table name is appended directly after the string resource in the toast. Clearing the
     * flag stops onAttach from replaying this success.
     */
    public void onAcceptClickSuccess(String name){
        presenter.setAllOptionsActive(true);
        presenter.showToast((presenter.getContext().getString(R.string.order_added_on_table)) + name);
        model.markTableAsChanged();
        model.clearOrder();
        ApiConnector.sendOrderToWebServiceOnSuccess=false;
        presenter.doGoToRooms();
    }

    /**
     * The list is refreshed and the lock is released so the user can retry the save.
     */
    public void onAcceptClickFailure(){
        presenter.doPostRefreshListEvent();
        presenter.setAllOptionsActive(true);
        presenter.showSnackbar(presenter.getContext().getString(R.string.could_not_send_order_check_connection));
        lock=false;

    }

    /**
     * The base handling is used unchanged; it clears the order and returns to the menu.
     */
    @Override
    public void onPrintSuccess(FiscalResponse fiscalResponse) {
        super.onPrintSuccess(fiscalResponse);
    }

    @Override
    public void onPrintFailure(FiscalResponse fiscalResponse) {
        super.onPrintFailure(fiscalResponse);
    }
}
