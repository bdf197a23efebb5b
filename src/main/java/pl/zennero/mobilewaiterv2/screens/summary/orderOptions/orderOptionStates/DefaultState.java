/*
 * Shared behaviour for the order-summary option states. Each click handler asks the model for
 * products through a DataCallback, and when they arrive it passes them to a presenter dialog or to
 * a private handler. The print and save-receipt flows build an Order with the subclass's
 * createOrderFromSummary, disable every option, and then continue in onPrintSuccess or
 * onPrintFailure. App.currentOrder is shared state: loadOrderVariables copies its fields into each
 * new order and then replaces it with that order. Subclasses supply createOrderFromSummary,
 * getPrintNumber, doBack and onOptionClick, and they override getOptions.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions.orderOptionStates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;

import java.util.List;

import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.coneydatabase.databaseHelper.callback.DataCallback;
import pl.zennero.general.constants.Type;
import pl.zennero.general.dataControl.ApiConnector;
import pl.zennero.general.items.FiscalResponse;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.QrCodeScanner;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.items.Option;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentModel;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.OrderDetailOptionsFragmentPresenter;

public abstract class DefaultState implements OptionsState {
    /**
     * Each subclass keeps its own copies of these two references, passed in through its
     * constructor.
     */
    private OrderDetailOptionsFragmentPresenter presenter;
    private OrderDetailOptionsFragmentModel model;


    DefaultState(OrderDetailOptionsFragmentModel model, OrderDetailOptionsFragmentPresenter presenter) {
        this.model = model;
        this.presenter = presenter;
    }

    @Override
    public List<Option> getOptions() {
        // The base supplies no option list; both concrete states override this method.
        return null;
    }

    /**
     * The call is asynchronous: the payment-check dialog opens only after the model delivers the
     * prepared products to passData.
     */
    void onPrintClick(){

        DataCallback<List<ProductForOrder>> callback = new DataCallback<List<ProductForOrder>>() {
            @Override
            public void passData(List<ProductForOrder> data) {

                presenter.createPaymentCheckDialog(data);
            }
        };

        model.getProductsPreparedForOrder(callback);
    }

    /**
     * This uses the same flow as onPrintClick but opens the save-receipt payment dialog. It is
     * also the retry path for choice 0 in onFailurePrintPick.
     */
    void onSavedReceiptClick(){

        DataCallback<List<ProductForOrder>> callback = new DataCallback<List<ProductForOrder>>() {
            @Override
            public void passData(List<ProductForOrder> data) {
                presenter.createPaymentToSaveReceiptCheckDialog(data);
            }
        };

        model.getProductsPreparedForOrder(callback);

    }

    /**
     * The cancel dialog is built from an order, so createOrderFromSummary runs before the user
     * confirms. That call already replaces and saves App.currentOrder.
     */
    void onCancelClick(){

        DataCallback<List<ProductForOrder>> callback = new DataCallback<List<ProductForOrder>>() {
            @Override
            public void passData(List<ProductForOrder> data) {
                defaultCancelClick(data);
            }
        };

        model.getProductsPreparedForOrder(callback);
    }

    /**
     * After the prepared products load, a line item is inserted after the selected product with
     * the highest position.
     */
    void onSplitClick(){

        DataCallback<List<ProductForOrder>> callback = new DataCallback<List<ProductForOrder>>() {
            @Override
            public void passData(List<ProductForOrder> data) {
                Messenger.print("Przesylam: !"+data);
                defaultSplitClick(data);
            }
        };

        model.getProductsPreparedForOrder(callback);
    }

    /**
     * The dialog is pre-filled with the current order's card code. It falls back to an empty value
     * when there is no current order or the order has no code.
     */
    void  onAddCardCodeClick(){
        String cardCode ="";
        if (App.currentOrder!=null&&App.currentOrder.getCardCode()!=null){
           cardCode=App.currentOrder.getCardCode();
        }
        presenter.createCardCodeDialog(cardCode);
    }

    /**
     * The comment and product-edit handlers work only on the selected products from the local
     * database. Print, cancel and split use the prepared products instead.
     */
    void onAddCommentClick(){
        DataCallback<List<ProductForOrder>> callback = new DataCallback<List<ProductForOrder>>() {
            @Override
            public void passData(List<ProductForOrder> data) {
                presenter.createCommentDialog(data);
            }
        };
        model.getSelectedProductsFromLocalDB(callback);
    }

    /**
     * The selected products decide whether the comment is cleared on the order or on the products
     * themselves.
     */
    void onDeleteCommentClick(){
        DataCallback<List<ProductForOrder>> callback = new DataCallback<List<ProductForOrder>>() {
            @Override
            public void passData(List<ProductForOrder> data) {
                 defaultDeleteCommentClick(data);
            }
        };
        model.getSelectedProductsFromLocalDB(callback);
    }

    /**
     * The amount is edited for the selected products, but the dialog may be refused, as explained
     * in defaultEditAmountClick.
     */
    void onEditAmountClick(){

        DataCallback<List<ProductForOrder>> callback = new DataCallback<List<ProductForOrder>>() {
            @Override
            public void passData(List<ProductForOrder> data) {
                defaultEditAmountClick(data);
            }
        };
        model.getSelectedProductsFromLocalDB(callback);
    }

    void onEditPriceClick(){

        DataCallback<List<ProductForOrder>> callback = new DataCallback<List<ProductForOrder>>() {
            @Override
            public void passData(List<ProductForOrder> data) {
                defaultEditPriceClick(data);
            }
        };
        model.getSelectedProductsFromLocalDB(callback);
    }
    /**
     * The selected products go to defaultSplitProductClick, which acts only on a single selection.
     */
    void onSplitProductClick(){

        DataCallback<List<ProductForOrder>> callback = new DataCallback<List<ProductForOrder>>() {
            @Override
            public void passData(List<ProductForOrder> data) {
                defaultSplitProductClick(data);

            }
        };

        model.getSelectedProductsFromLocalDB(callback);
    }

    /**
     * App.currentOrder is initialised before the scanner starts, and the scanner runs for a result
     * with request code 0 on the host Activity. The context must be an Activity; any exception,
     * such as a failed cast, ends the method with nothing started.
     */
    protected void onScanCode(){
        try {
            App.initAppCurentOrder();
            Context context = presenter.getContext();
            Intent intent = new Intent(context, QrCodeScanner.class);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 0);
        } catch (Exception ignored) {
        }
    }
    /**
     * This acts only when exactly one product is selected. Zero or several selected products do
     * nothing.
     */
    void defaultSplitProductClick(List<ProductForOrder> data){

        if (data.size() == 1) {
        presenter.goToSplitProduct(data.get(0));
    }

    }

    /**
     * Comment and name are copied only when they are non-null, so values already on the new order
     * survive. People number, marche quantity, times and card code are copied as they are, nulls
     * included. The order then becomes App.currentOrder and is saved, even when no previous
     * current order existed.
     */
    void loadOrderVariables(Order order){
        if (App.currentOrder!=null) {

            if (App.currentOrder.getComment() != null) {
                order.setComment(App.currentOrder.getComment());
            }
            if (App.currentOrder.getName() != null) {
                order.setName(App.currentOrder.getName());
            }
            Order currentOrder = App.currentOrder;
            order.setPeopleNumber(currentOrder.getPeopleNumber());
            order.setMarcheQuantity(currentOrder.getMarcheQuantity());
            order.setInitialTime(currentOrder.getInitialTime());
            order.setStartTime(currentOrder.getStartTime());
            order.setCardCode(currentOrder.getCardCode());


            if (order.getPeopleNumber()==null){
                order.setPeopleNumber(currentOrder.getPeopleNumber());
            }

        }

        // Later calls copy their values from this order, so the order's fields carry forward from
        // one created order to the next.
        App.currentOrder=order;
        order.save();
    }


    /**
     * The loop looks for the selected product with the highest position. For example, selected
     * products at indices 1 and 4 with positions 2 and 5 give selectedPosition 4 and
     * selecetedHighestPosition 5. With nothing selected, both stay -1 and are passed to createLine
     * as they are. After the insert, the list view is refreshed.
     */
    private void defaultSplitClick(List data){
        List<ProductForOrder> productForOrderList = (List<ProductForOrder>) data;
        ProductForOrder line = new ProductForOrder();
        line.setLine(true);
        line.setName("kreska");
        line.setSelected(false);
        line.setType(Type.PRODUCT);
        line.setPriceNetto(0.1);
        int selectedPosition = -1;
        int selecetedHighestPosition = -1;

        for (int i = 0; i< productForOrderList.size(); i++){
            if (productForOrderList.get(i).isSelected()&&productForOrderList.get(i).getPosition()>selecetedHighestPosition){
                selectedPosition=i;
                selecetedHighestPosition=productForOrderList.get(i).getPosition();
            }
        }
        model.createLine(productForOrderList, line, selecetedHighestPosition, selectedPosition);
        presenter.doPostRefreshListEvent();
    }

    /**
     * The cancel alert receives an order built with payment method 0.
     */
    private void defaultCancelClick(List data){

        presenter.showAlertDialog(createOrderFromSummary((List<ProductForOrder>) data, 0));
    }

    /**
     * An empty selection means the order-level comment is cleared. Otherwise the comments on the
     * selected products are cleared, the list is refreshed, and the presenter re-checks the
     * comment edit state for them.
     */
    private void defaultDeleteCommentClick(List data) {
        if (data.size()==0){
            model.saveCommentForOrder("");
            presenter.doPostRefreshCommentEvent();
        }else{
            model.saveCommentsInProducts("",(List<ProductForOrder>) data);
            presenter.doPostRefreshListEvent();
            presenter.checkCommentEdit((List<ProductForOrder>) data);
        }

    }


    /**
     * If any selected product is already printed on the kitchen, the change is refused with a
     * snackbar, and the loop stops at the first such product. An empty list finds none, so the
     * dialog still opens. The dialog accepts decimal numbers, and its value goes to
     * setAmountRequest together with the same list.
     */
    private void defaultEditAmountClick(List<ProductForOrder> list) {
        boolean isPrintedOnKitcher = false;

        for (ProductForOrder productForOrder : list) {
            if (productForOrder.isPrintedOnKitchen()) {
                isPrintedOnKitcher = true;
                break;
            }
        }

        if (isPrintedOnKitcher) {
            presenter.showSnackbar("Brak możliwości zmiany ilośc na wydrukowanej pozycji");
        } else {

            DataCallback<Double> callback = new DataCallback<Double>() {
                @Override
                public void passData(Double data) {
                    presenter.setAmountRequest(data, (List<ProductForOrder>) list);
                }
            };
            presenter.createAmountDialog(callback, R.string.choose_amount, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * No kitchen-print check is made here. The decimal value from the dialog goes straight to
     * setPriceRequest for the selected products.
     */
    void defaultEditPriceClick(List<ProductForOrder> list){
        DataCallback<Double> callback = new DataCallback<Double>() {
            @Override
            public void passData(Double data) {
                presenter.setPriceRequest(data,(List<ProductForOrder>) list);            }
        };
        presenter.createAmountDialog(callback, R.string.choose_price, InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * The callbacks name onPrintSuccess and onPrintFailure by string, along with the
     * FiscalResponse parameter type, so those public methods must keep matching names and
     * signatures. Options stay disabled until one of the two callbacks runs.
     */
    public void continutePrintClick(List data,int paymentMethod){
        Order order = createOrderFromSummary((List<ProductForOrder>) data,paymentMethod);

        CCallback<DefaultState> success = new CCallback<DefaultState>(("onPrintSuccess"),this,FiscalResponse.class);
        CCallback<DefaultState> failure = new CCallback<DefaultState>(("onPrintFailure"),this,FiscalResponse.class);
        presenter.sendOrderToPrintWebService(order,success,failure);
        presenter.setAllOptionsActive(false);
    }

    /**
     * Both outcomes receive a locally built FiscalResponse rather than one from the service, so
     * its fiscal number is set here and is not a real one.
     */
    public void saveReceiptClick(List data, int paymentMethod){

        Order order = createOrderFromSummary((List<ProductForOrder>) data,paymentMethod);
        FiscalResponse fiscalResponse=new FiscalResponse();
        fiscalResponse.setFiscalNumber("");
        presenter.sendOrderToSaveReceiptWebService(order, ()->onPrintSuccess(fiscalResponse), ()->onPrintFailure(fiscalResponse));
        presenter.setAllOptionsActive(false);
    }

    /**
     * If the print-success flag is still set, left by an onPrintSuccess that ran without a
     * context, the success is replayed with a fresh FiscalResponse.
     */
    @Override
    public void onAttach() {
        Log.i("TAG","DefaultStateOnAttach");
        if (ApiConnector.sendOrderToPrintWebServiceOnSuccess){
            Log.i("TAG","DefaultStateOnAttach : onPrintSuccess");
            onPrintSuccess(new FiscalResponse());
        }
    }

    /**
     * Clearing and showing the menu always happen; the summary closes once it has a fragment.
     * The flag is reset and the print option re-enabled only when a context exists. Otherwise the
     * flag stays set, and onAttach replays this method.
     */
    public void onPrintSuccess(FiscalResponse fiscalResponse){

        // The order and its products are cleared before the context check, so they are cleared
        // even when the screen is gone.
        model.clearOrder();
        model.clearProductsForOrder();
        if (presenter.getContext()!=null){

            presenter.showToast((presenter.getContext().getString(R.string.receipt_finished)) + " - " + fiscalResponse.getFiscalNumber());
            presenter.setOptionActive(getPrintNumber(),true);
            Log.w("TAG","clearOrder");
        ApiConnector.sendOrderToPrintWebServiceOnSuccess=false;
        }
        presenter.doGoToMenu();


    }

    /**
     * Re-enables all options. The retry choice from the dialog comes back through
     * onFailurePrintPick. Without a context the screen is gone, and its next attach builds the
     * options anew.
     */
    public void onPrintFailure(FiscalResponse fiscalResponse){
        if (presenter.getContext() != null) {
            presenter.showToast((presenter.getContext().getString(R.string.could_not_finish_receipt)) + ": " + fiscalResponse.getFiscalNumber());
            presenter.setAllOptionsActive(true);
            presenter.createDialogOnPrintFiscalFailure(fiscalResponse);
        }
    }

    /**
     * Choice 0 retries as a saved receipt and choice 1 retries the print. Any other value does
     * nothing.
     */
    @Override
    public void onFailurePrintPick(int which) {
        if (which==0){
            onSavedReceiptClick();
        }else if (which==1){
            onPrintClick();
        }
    }
}
