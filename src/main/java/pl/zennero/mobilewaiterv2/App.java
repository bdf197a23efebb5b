/*
 * Application entry point that, at process start, builds the Dagger component, registers the model
 * classes with the ORM and loads saved settings. It also holds process-wide mutable state for the
 * current order, user and table. Static helpers wipe cached data on a background thread and check
 * screen orientation. The static fields are shared by every screen and live as long as the
 * process.
 */
package pl.zennero.mobilewaiterv2;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;

import welvaro.com.github.snappyandroid.ActiveAndroid;
import welvaro.com.github.snappyandroid.Configuration;
import welvaro.com.github.snappyandroid.query.Delete;

import java.util.ArrayList;

import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.config.BaseUser;
import pl.zennero.general.items.Comment;
import pl.zennero.general.items.CommentProduct;
import pl.zennero.general.items.CommentType;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductAddonRelation;
import pl.zennero.general.items.ProductCode;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.ProductGroup;
import pl.zennero.general.items.ProductIngredientGroupRelation;
import pl.zennero.general.items.ProductIngredientRelation;
import pl.zennero.general.items.Room;
import pl.zennero.general.items.Table;
import pl.zennero.general.items.UserPermission;
import pl.zennero.general.items.Variable;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.dependencyInjection.AppComponent;
import pl.zennero.mobilewaiterv2.dependencyInjection.AppModule;
import pl.zennero.mobilewaiterv2.dependencyInjection.DaggerAppComponent;
import pl.zennero.mobilewaiterv2.items.Settings;

public class App extends MultiDexApplication {

    /**
     * currentOrder, currentUser and currentTable are static, so they are null again whenever the
     * process is recreated.
     */
    public static Order currentOrder;
    public static BaseUser currentUser;
    public static Table currentTable;

    public static boolean onlyMyOrders = false;

    public static AppComponent component;

    /**
     * Creates the order only if none exists, passing currentUser and currentTable as they are now
     * (possibly null), so set them first.
     */
    public static void initAppCurentOrder(){
        if (currentOrder == null) {
            currentOrder = new Order(currentUser, currentTable, new ArrayList<ProductForOrder>());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Built first so App.component is available to anything started afterwards.
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        // The database must be initialized before any model query or clearDataBase task runs.
        initializeDB();

        // Load settings
        Settings.load(PreferenceManager.getDefaultSharedPreferences(this));

    }

    protected void initializeDB() {
        // Each model class used with the ORM is listed here; a class left out is not registered
        // with this configuration.
        Configuration.Builder configurationBuilder = new Configuration.Builder(this);

            configurationBuilder.addModelClasses(Product.class);
            configurationBuilder.addModelClasses(ProductGroup.class);
            configurationBuilder.addModelClasses(Table.class);
            configurationBuilder.addModelClasses(Room.class);
            configurationBuilder.addModelClasses(ProductAddonRelation.class);
            configurationBuilder.addModelClasses(BaseUser.class);
            configurationBuilder.addModelClasses(ProductForOrder.class);
            configurationBuilder.addModelClasses(Order.class);
            configurationBuilder.addModelClasses(ProductIngredientGroupRelation.class);
            configurationBuilder.addModelClasses(ProductIngredientRelation.class);
            configurationBuilder.addModelClasses(ProductCode.class);
            configurationBuilder.addModelClasses(Variable.class);
            configurationBuilder.addModelClasses(UserPermission.class);
            configurationBuilder.addModelClasses(Comment.class);
            configurationBuilder.addModelClasses(CommentType.class);
            configurationBuilder.addModelClasses(CommentProduct.class);

        ActiveAndroid.initialize(configurationBuilder.create());
    }

    public static void clearDataBase(final CCallback<?> finishCallback) {

        // Deletes run off the main thread; the callback runs on the main thread in onPostExecute
        // after all deletes finish.
        AsyncTask<Void, Void, Void> clearTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Delete delete = new Delete();
                // Product, code, relation and group rows go first, then orders, rooms, tables and
                // user permissions; the log lines mark progress.
                delete.from(Product.class).execute();
                Messenger.print("USUNIETO PRODUKTY");

                delete.from(ProductCode.class).execute();
                Messenger.print("USUNIETO KODY");

                delete.from(ProductIngredientRelation.class).execute();
                delete.from(ProductAddonRelation.class).execute();

                delete.from(ProductGroup.class).execute();
                Messenger.print("USUNIETO GRUPY");

                delete.from(Order.class).execute();

                delete.from(Room.class).execute();
                delete.from(Table.class).execute();
                delete.from(UserPermission.class).execute();

                Messenger.print("USUNIETO STOLIKi");
                return null;

            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // finishCallback must not be null; it is invoked with no arguments once clearing
                // completes.
                finishCallback.execute();
            }

        };
        clearTask.execute();

    }

    public static boolean isInLandscapeMode(final Context context) {
        // A null context is treated as not landscape.
        if (context == null) {
            return false;
        }
        android.content.res.Configuration config = context.getResources().getConfiguration();
        int orientation = config.orientation;

        // Portrait, square and undefined orientations all return false.
        return orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }
}
