/*
 * Reads and writes the local order data behind the order options screen: ProductForOrder rows, the
 * shared App.currentOrder and App.currentTable. Queries run through AsyncDataBaseConnector and
 * deliver their result to a DataCallback. Bulk edits of amount and price run in an AsyncTask and
 * call a Runnable back on the main thread once every row is saved. Comment, card-code and clearing
 * methods save on the calling thread. getState picks the options state object that the presenter
 * delegates to.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import welvaro.com.github.snappyandroid.query.Delete;
import welvaro.com.github.snappyandroid.query.Select;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.coneydatabase.databaseHelper.AsyncDataBaseConnector;
import pl.zennero.coneydatabase.databaseHelper.DataDownloadCommand;
import pl.zennero.coneydatabase.databaseHelper.callback.DataCallback;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.Variable;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.orderOptionStates.NoTableOptionsState;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.orderOptionStates.OptionsState;
import pl.zennero.mobilewaiterv2.screens.summary.orderOptions.orderOptionStates.WithTableOptionsState;
import pl.zennero.mobilewaiterv2.utils.Buffer;
import pl.zennero.mobilewaiterv2.utils.Functions;

public class OrderDetailOptionsFragmentModel {

    @Inject
    public SharedPreferences sharedPreferences;

    public OrderDetailOptionsFragmentModel(){
        App.component.inject(this);
    }

    public void getProductsPreparedForOrder(DataCallback callback) {

        DataDownloadCommand<List<ProductForOrder>> command = new DataDownloadCommand<List<ProductForOrder>>() {

            @Override
            public List<ProductForOrder> execute() throws SQLException {
                // Only top-level rows, those with no PARENT_PRODUCT, are returned, sorted by
                // position, so rows that name a parent product are left out.
                return new Select()
                        .from(ProductForOrder.class)
                        .where("PARENT_PRODUCT IS NULL")
                        .orderBy("position")
                        .execute();

            }
        };
        AsyncDataBaseConnector asyncDataBaseHelper = new AsyncDataBaseConnector(command, callback);
        asyncDataBaseHelper.execute();
    }

    /**
     * Inserts line just after the selected block. The line gets position selecetedHighestPosition
     * + 1, and every list entry after index positionInList moves down one. Example: highest 4,
     * positionInList 2, list of 5 gives line saved at 5, and entries at indices 3 and 4 get their
     * positions raised by 1. With -1, nothing is saved.
     */
    public void createLine(List<ProductForOrder> productForOrderList, ProductForOrder line, int selecetedHighestPosition, int positionInList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (selecetedHighestPosition != -1) {
                    line.setPrice(0.1);
                    line.setPosition(selecetedHighestPosition + 1);
                    line.save();
                    for (int i = positionInList + 1; i < productForOrderList.size(); i++) {
                        ProductForOrder tempProduct = productForOrderList.get(i);
                        tempProduct.setPosition(tempProduct.getPosition() + 1);
                        Messenger.print("ZAPISUJE: " + tempProduct.getName());
                        tempProduct.save();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread; it only prints every row's name, position
                // and id.
                List<ProductForOrder> allProducts = new Select().from(ProductForOrder.class).execute();
                for (ProductForOrder p : allProducts) {
                    Messenger.print("W KONCOWEJ LISCIE: " + p.getName() + p.getPosition() + " " + p.getId());
                }
            }
        }.execute();
    }

    /**
     * Writes the same comment onto every product and saves each one on the caller's thread; an
     * empty list changes nothing.
     */
    public void saveCommentsInProducts(String comment, List<ProductForOrder> products) {
        for (ProductForOrder o : products) {
            o.setComment(comment);
            o.save();
        }
    }

    /**
     * Creates App.currentOrder through App.initAppCurentOrder when none exists yet, before the
     * comment is set and saved.
     */
    public void saveCommentForOrder(String comment) {
        if (App.currentOrder == null) {
            App.initAppCurentOrder();
        }
        App.currentOrder.setComment(comment);
        App.currentOrder.save();
    }

    /**
     * Creates App.currentOrder lazily in the same way as saveCommentForOrder, then stores the card
     * code and saves the order.
     */
    public void saveCardCodeForOrder(String cardCode) {
        if (App.currentOrder == null) {
            App.initAppCurentOrder();
        }
        App.currentOrder.setCardCode(cardCode);
        App.currentOrder.save();
    }

    public void getSelectedProductsFromLocalDB(DataCallback<List<ProductForOrder>> callback) {
        DataDownloadCommand<List<ProductForOrder>> command = new DataDownloadCommand<List<ProductForOrder>>() {
            @Override
            public List<ProductForOrder> execute() throws SQLException {
                // Returns only top-level rows flagged selected, with no ordering requested.
                return new Select()
                        .from(ProductForOrder.class)
                        .where("PARENT_PRODUCT IS NULL")
                        .where("selected = ?", true)
                        .execute();
            }
        };
        AsyncDataBaseConnector dataBaseHelper = new AsyncDataBaseConnector(command, callback);
        dataBaseHelper.execute();
    }

    /**
     * doInBackground sets and saves every product off the main thread. onPostExecute then runs
     * callback on the main thread, so the callback sees all rows written.
     */
    public void setAmountOnProducts(double amount, List<ProductForOrder> productForOrderList, Runnable callback) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                callback.run();
            }

            @Override
            protected Void doInBackground(Void... params) {
                for(ProductForOrder p:productForOrderList){
                    p.setAmount(amount);
                    p.save();
                }
                return null;
            }
        }.execute();
    }

    public void setPriceOnProducts(double price, List<ProductForOrder> productForOrderList, Runnable callback) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                callback.run();
            }

            @Override
            protected Void doInBackground(Void... params) {
                for(ProductForOrder p:productForOrderList){
                    p.setPrice(price);
                    // Keeps priceNetto in step with the new price, computed by
                    // Functions.nettoZBrutto from the price and the product's VAT value, with 4 as
                    // its last argument.
                    p.setPriceNetto(Functions.nettoZBrutto(price, p.getVatValue(), 4));
                    p.save();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Does nothing without a current table; otherwise it flags the table changed and saves it.
     */
    public void markTableAsChanged() {
        if (App.currentTable != null) {
            App.currentTable.setChanged(true);
            App.currentTable.save();
        }
    }

    public OptionsState getState(OrderDetailOptionsFragmentPresenter presenter){
        // Chosen at call time from App.currentTable, so the presenter calls this again on each
        // attach to follow a table being set or cleared.
        return App.currentTable == null ? new NoTableOptionsState(this,presenter) : new WithTableOptionsState(this,presenter);
    }

    /**
     * Deletes every ProductForOrder row and drops the LAST_ORDER buffer entry. It also deletes and
     * forgets the current order, and forgets the current table without deleting or saving it.
     */
    public void clearOrder() {
        ProductForOrder.deleteAll(ProductForOrder.class);
        Buffer.deleteFromBuffor(Variable.VariableType.LAST_ORDER);
        if (App.currentOrder != null) {
            App.currentOrder.delete();
            App.currentOrder = null;
        }
        if (App.currentTable != null) {
            App.currentTable = null;
        }
    }

    /**
     * Deletes all ProductForOrder rows through a Delete query; removeReceipt runs it right after
     * clearOrder.
     */
    public void clearProductsForOrder(){
        new Delete().from(ProductForOrder.class).execute();
    }
}
