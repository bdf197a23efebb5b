/*
 * Drives the login screen. On attach it loads web-service settings if they are unset and deletes
 * all Order rows; tryToLogIn then sends a user with an empty login and the typed password through
 * ApiConnector. The success and failure runnables update the screen only if it is still attached.
 * saveUser persists the credentials and sets the app's current user, and isRestoreMode reports
 * whether any ProductForOrder rows are left over.
 */
package pl.zennero.mobilewaiterv2.screens.login;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import welvaro.com.github.snappyandroid.query.Delete;
import welvaro.com.github.snappyandroid.query.Select;

import javax.inject.Inject;

import pl.zennero.androidwidgets.BaseInterfaces.Presenter;
import pl.zennero.general.config.BaseUser;
import pl.zennero.general.config.Webservice;
import pl.zennero.general.items.Order;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.webService.ApiConnector;
import pl.zennero.mobilewaiterv2.App;

public class LoginPresenter implements Presenter {

    private LoginActivity activity;
    private SharedPreferences sharedPreferences;

    private ApiConnector apiConnector;

    @Inject
    public LoginPresenter(SharedPreferences sharedPreferences, ApiConnector apiConnector) {
        this.sharedPreferences = sharedPreferences;

        this.apiConnector = apiConnector;
    }

    @Override
    public void onAttach(AppCompatActivity appCompatActivity) {
        this.activity = (LoginActivity) appCompatActivity;
        // Settings are loaded only when path or ip is still null, so values already present in
        // Webservice are not overwritten.
        if (Webservice.path == null || Webservice.ip == null) {
            Webservice.loadFromSharedPreferences(sharedPreferences);
        }
        // Runs on every attach, that is every onStart, removing all Order rows each time the
        // screen returns.
        clearDB();
    }

    private void clearDB() {
        new Delete().from(Order.class).execute();
    }

    @Override
    public void onStop() {
        this.activity = null;
    }

    public void tryToLogIn(String password) {
        activity.clearErrors();
        // Buttons are disabled before the request and re-enabled in either runnable before the
        // result is shown.
        activity.enableButtons(false);
        final BaseUser user = new BaseUser("", password);

        Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                // activity is null after onStop, so a late reply is ignored.
                if (activity != null) {
                    activity.enableButtons(true);
                    activity.logInSuccess(user);
                }
            }
        };
        Runnable failureRunnable = new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.enableButtons(true);
                    activity.logInFailure();
                }
            }
        };
        apiConnector.logIn(user, successRunnable, failureRunnable);
    }

    public void saveUser(BaseUser user) {
        // apply writes asynchronously, while App.currentUser is set at once.
        sharedPreferences.edit().putString("userLogin", user.getLogin())
                .putString("userPassword", user.getPassword()).apply();
        App.currentUser = user;
    }

    public void checkForLoggedUser() {
        activity.enableButtons(true);
    }

    /**
     * @return true if restore mode is available (if there are some ProductForOrders saved in the database)
     */
    public boolean isRestoreMode() {
        return !new Select().from(ProductForOrder.class).execute().isEmpty();
    }
}
