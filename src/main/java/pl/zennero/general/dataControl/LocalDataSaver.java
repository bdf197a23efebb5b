/*
 * Persists models into the local database inside one transaction, either on the calling thread or
 * on a background task that then closes the shared progress dialog through the injected Messenger.
 * saveOrderHeaders replaces every stored Order with a new list and runs a callback once that batch
 * has been marked successful.
 */
package pl.zennero.general.dataControl;

import android.os.AsyncTask;

import welvaro.com.github.snappyandroid.ActiveAndroid;
import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.query.Delete;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.Order;
import pl.zennero.messenger.messages.Messenger;

public class LocalDataSaver {

    private Messenger messenger;

    @Inject
    public LocalDataSaver(Messenger messenger) {
        this.messenger = messenger;
    }

    /**
     * Wraps a single model in a one-element list so it goes through the same transactional path as
     * a batch.
     */
    public void saveInLocalDB(Model objects){
        ArrayList<Model> list = new ArrayList<Model>();
        list.add(objects);
        saveInLocalDB(list);
    }

    /**
     * All saves share one transaction. endTransaction in the finally block always runs, and
     * setTransactionSuccessful is reached only if every save returned normally. An empty list
     * opens and closes an empty transaction.
     */
    public void saveInLocalDB(final List<? extends Model> objects) {
        ActiveAndroid.beginTransaction();
        try {
            for (Model m : objects) {
                m.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();

        }
    }

    /**
     * Runs the batch save off the UI thread; onPostExecute runs on the UI thread, which is where
     * the progress dialog is closed.
     */
    public void saveInLocalDBAsync(final List<? extends Model> objects){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                saveInLocalDB(objects);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                messenger.closeProgressDialog();
            }
        }.execute();
    }

    /**
     * Deletes all Order rows and then saves body in the same transaction, so the table ends up
     * holding just the new list. Each Order.save also saves its table, user and products.
     */
    public void saveOrderHeaders(List<Order> body, CCallback<?> callback) {
        ActiveAndroid.beginTransaction();
        try {
            new Delete().from(Order.class).execute();

            for (Order o : body) {
                o.save();
            }
            ActiveAndroid.setTransactionSuccessful();
            // The callback runs after the transaction is marked successful but before
            // endTransaction closes it.
            callback.execute();
        } finally {
            ActiveAndroid.endTransaction();

        }
    }

}
