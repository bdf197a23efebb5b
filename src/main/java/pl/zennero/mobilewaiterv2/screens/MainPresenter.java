/*
 * Handles logout for the main activity. While attached it listens on the bus, and a
 * LogoutActionEvent clears the current user and the saved login and password, then opens login if
 * an activity is attached. It also builds the name shown in the drawer header.
 */
package pl.zennero.mobilewaiterv2.screens;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.zennero.androidwidgets.BaseInterfaces.Presenter;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.events.LogoutActionEvent;

/**
 * As a singleton, the same instance is attached to and detached from each MainActivity in turn.
 */
@Singleton
public class MainPresenter implements Presenter {

    private final Bus bus;
    private MainActivity mainActivity;
    private SharedPreferences sharedPreferences;

    @Inject
    public MainPresenter(Bus bus, SharedPreferences sharedPreferences) {
        this.bus = bus;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void onAttach(AppCompatActivity appCompatActivity) {
        this.mainActivity = (MainActivity) appCompatActivity;
        bus.register(this);
    }

    @Override
    public void onStop() {
        // Dropping the reference keeps a stopped activity out of reach of logOut.
        mainActivity = null;
        bus.unregister(this);
    }

    @Subscribe
    public void logOut(LogoutActionEvent logoutActionEvent) {
        Log.v("TAG", "RESET USER");
        App.currentUser = null;
        clearUserInfo();
        // With no attached activity, the user data is still cleared and only the navigation is
        // skipped.
        if (mainActivity != null) {
            mainActivity.goToLogin();
        }
    }

    private void clearUserInfo() {
        sharedPreferences.edit()
                .remove("userLogin")
                .remove("userPassword").apply();
    }

    public String getFullUserName() {
        // Joins name and surname with one space. With no current user it returns "ABC".
        return App.currentUser == null ? "ABC" : App.currentUser.getName() + " " + App.currentUser.getSurname();
    }
}
