/*
 * Hosts the drawer-based main screen. On creation it injects dependencies, sets up the drawer and
 * shows the menu fragment; in restore mode it also reloads a buffered order and opens the order
 * and summary activity. Between onStart and onStop the presenter is attached, so a logout event
 * can reach goToLogin. Back presses step through the screens: room or new order return to the
 * menu, summary returns to new order, and the menu closes the activity.
 */
package pl.zennero.mobilewaiterv2.screens;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import pl.zennero.general.items.Order;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.navigationDrawer.NavigationDrawerActivity;
import pl.zennero.mobilewaiterv2.screens.login.LoginActivity;
import pl.zennero.mobilewaiterv2.screens.menu.MenuFragment;
import pl.zennero.mobilewaiterv2.screens.newOrder.NewOrderFragment;
import pl.zennero.mobilewaiterv2.screens.room.RoomFragment;
import pl.zennero.mobilewaiterv2.screens.summary.NewOrderAndSummaryActivity;
import pl.zennero.mobilewaiterv2.screens.summary.SummaryFragment;
import pl.zennero.mobilewaiterv2.utils.Buffer;

public class MainActivity extends NavigationDrawerActivity {

    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.top_fragment_container)
    FrameLayout fragmentContainer;
    @Inject
    MainPresenter mainPresenter;
    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the bus, presenter and preferences are already
        // set when the parent's onCreate runs.
        App.component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        super.initializeNavigationDrawer(R.id.main_site, drawerLayout, navigationView, toolbar);
        // replace clears whatever is in the container, so the menu is the first screen even when
        // the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.top_fragment_container, new MenuFragment()).commit();
        if (getIntent().getBooleanExtra("RESTORE_MODE", false)) {
            Order o = Buffer.loadOrder();
            // The globals are only overwritten when the buffered order has a table. The summary
            // activity opens in restore mode either way.
            if (o != null && o.getTable() != null) {
                App.currentOrder = o;
                App.currentTable = o.getTable();
            }
            Intent intent = new Intent(this, NewOrderAndSummaryActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching here and detaching in onStop keep the presenter from holding this activity
        // while it is stopped.
        mainPresenter.onAttach(this);
        String username = mainPresenter.getFullUserName();
        // The header shows "ABC" when no user is logged in.
        super.setUpNavigationDrawer(username);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mainPresenter.onStop();
        // Unregisters this activity from the bus it inherits from the drawer activity.
        bus.unregister(this);
    }

    @Override
    public int getSnackbarcolor() {
        return R.color.dialogBackground;
    }

    @Override
    public Bus getBus() {
        return bus;
    }

    @Override
    public int getContainerId() {
        return R.id.top_fragment_container;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * finish removes this activity, so going back from the login screen does not return here.
     */
    public void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press before any screen navigation happens.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        } else {
            Fragment f = navigationDrawerPresenter.findCurrentFragment();
            if (f instanceof RoomFragment
                    || f instanceof NewOrderFragment) {
                showFragment(new MenuFragment(), MenuFragment.class.getSimpleName());
            } else if (f instanceof MenuFragment) {
                finish();
            } else if (f instanceof SummaryFragment) {
                showFragment(new NewOrderFragment(), NewOrderFragment.class.getSimpleName());
            } else {
                // Any other fragment falls back to the default back handling.
                super.onBackPressed();
            }
        }
    }
}
