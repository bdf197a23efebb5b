/*
 * Reads and updates the products of the current order in the local database. changeAmount edits a
 * product in memory at once and saves it in the background. getDataFromLocalDBByPosition loads the
 * products that have no parent product, sorted by position, and hands them to a callback.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import welvaro.com.github.snappyandroid.query.From;
import welvaro.com.github.snappyandroid.query.Select;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.coneydatabase.databaseHelper.AsyncDataBaseConnector;
import pl.zennero.coneydatabase.databaseHelper.DataDownloadCommand;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.App;

public class OrderDetailsModel {

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    public OrderDetailsModel() {
        // The component fills sharedPreferences here as well, so the field is set even when the
        // model is built with new rather than by the factory.
        App.component.inject(this);
    }

    public void changeAmount(final ProductForOrder productForOrder, final double newAmount){
        // The amount changes at once, so the event that the caller posts next carries it; only
        // the save runs on a background thread, with no callback.
        productForOrder.setStateId(0);
        productForOrder.setAmount(newAmount);
        AsyncTask asyncTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // The save runs on the same product object the caller holds, so any edits made to
                // it before the task runs are saved too.
                productForOrder.save();
                return null;
            }
        };
        asyncTask.execute();
    }

    public void getDataFromLocalDBByPosition(CCallback callback){
        DataDownloadCommand dataDownloadCommand = new DataDownloadCommand<List<ProductForOrder>>() {
            @Override
            public List<ProductForOrder> execute() throws SQLException {
                // Rows that have a parent product are skipped, leaving only top-level products.
                // orderBy with no direction sorts by position in ascending order.
                From from = new Select().from(ProductForOrder.class).where().isNull("PARENT_PRODUCT").orderBy("position");
                return from.execute();
            }
        };

        // The connector runs the command and delivers its result to the callback; this method
        // returns without waiting.
        AsyncDataBaseConnector connector = new AsyncDataBaseConnector(dataDownloadCommand, callback);
        connector.execute();
    }
}
