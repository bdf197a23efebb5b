/*
 * Abstract base activity that wires a DrawerLayout, a NavigationView and a Toolbar into a working
 * navigation drawer. Screens reached from the drawer are shown by posting
 * Messenger.ShowFragmentEvent on the Otto bus. onCreate injects the bus before the base class
 * runs. A subclass must then call initializeNavigationDrawer before onStart, onPostCreate or any
 * options or configuration callback, because those use navigationView and drawerToggle, which are
 * only set there. NavigationDrawerPresenter and CustomNavigationDrawerListener hold a reference
 * back to this activity and call showFragment, closeDrawer and startActivity on it.
 */
package pl.zennero.mobilewaiterv2.navigationDrawer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import pl.zennero.messenger.baseActivities.MessengerFragmentActivity;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.NavigationItemSelector;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.TitleSelector;

public abstract class NavigationDrawerActivity extends MessengerFragmentActivity implements NavigationItemSelector, TitleSelector {
    protected NavigationDrawerPresenter navigationDrawerPresenter;
    private Toolbar toolbar;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Item checked at setup and again on every onStart, so the drawer highlight returns to this
     * activity's entry when the user comes back.
     */
    private Integer menuItemID;

    /**
     * Filled by App.component.inject in onCreate; it must be set before initializeNavigationDrawer
     * hands it to the listener.
     */
    @Inject
    public Bus bus;

    /**
     * The presenter is created first because both the listener and setVersion depend on it.
     * setSupportActionBar must come before the getSupportActionBar check and before the toggle is
     * built on the toolbar.
     */
    protected void initializeNavigationDrawer(Integer menuItemID, DrawerLayout drawerLayout, NavigationView drawer, Toolbar toolbar) {

        this.menuItemID = menuItemID;
        this.drawerLayout = drawerLayout;
        this.navigationView = drawer;
        this.toolbar = toolbar;


        navigationDrawerPresenter = new NavigationDrawerPresenter(getSupportFragmentManager(), this, navigationView);

        setSupportActionBar(toolbar);
        CustomNavigationDrawerListener customNavigationDrawerListener =
                new CustomNavigationDrawerListener(navigationDrawerPresenter, bus);

        drawer.setCheckedItem(menuItemID);

        drawer.setNavigationItemSelectedListener(customNavigationDrawerListener);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setUpDrawerToogle();

        // setVersion appends to the header label, so each call adds the version text again; it
        // belongs to this one-time setup.
        navigationDrawerPresenter.setVersion();


    }

    /**
     * Writes the user's name into the drawer header and needs the presenter built by
     * initializeNavigationDrawer.
     */
    public void setUpNavigationDrawer(String userfullName) {
        navigationDrawerPresenter.setUpDrawerHeader(userfullName);
    }

    /**
     * On each open or close the options menu is invalidated so it is rebuilt, and syncState keeps
     * the toolbar icon in step with the drawer state.
     */
    private void setUpDrawerToogle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                NavigationDrawerActivity.this.invalidateOptionsMenu();
                syncState();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                NavigationDrawerActivity.this.invalidateOptionsMenu();
                syncState();
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fills the bus field through the app component, before the base class hands it on.
        App.component.inject(this);
        super.onCreate(savedInstanceState);



    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the check mark, which other screens may have moved through updateSelectedItem.
        navigationView.setCheckedItem(menuItemID);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button to open or close the drawer; all other items
        // go to the default handling.
        return (drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onPostCreate lets the icon reflect a drawer state restored from
        // savedInstanceState.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        drawerToggle.onConfigurationChanged(newConfig);
    }

    public void updateSelectedItem(Integer id) {
        navigationView.setCheckedItem(id);
    }

    @Override
    public void updateTitle(String title) {
        // Relies on the support action bar set from the toolbar in initializeNavigationDrawer.
        getSupportActionBar().setTitle(title);

    }

    /**
     * Sets the back-stack flag on the event before posting. Unlike the two-argument overload, it
     * leaves the drawer open.
     */
    public void showFragment(Fragment fragment, String TAG, boolean addToStack) {


        Messenger.ShowFragmentEvent event = new Messenger.ShowFragmentEvent(fragment, TAG);

        event.setAddToStack(addToStack);
        bus.post(event);
    }

    /**
     * Posts the event without touching the back-stack flag, then closes the drawer; the
     * presenter's menu handling uses this overload.
     */
    public void showFragment(Fragment fragment, String TAG) {

        Messenger.print("WYSYLAM EVETN!");
        bus.post(new Messenger.ShowFragmentEvent(fragment, TAG));

        closeDrawer();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }


}
