/*
 * Tests the main screen for a logged-in user, covering the menu tiles, the navigation drawer and
 * logging out. Each test logs in through downloadAndLogIn before it runs and opens MainActivity
 * through open(). open() keeps one controller so that a second screen can replace the first. The
 * tests read the fragment in the top container through shown(), and they check started activities
 * through the Robolectric shadow of the screen.
 */
package pl.zennero.mobilewaiterv2.screens;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.AppTestCase;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.items.Settings;
import pl.zennero.mobilewaiterv2.screens.login.LoginActivity;
import pl.zennero.mobilewaiterv2.screens.menu.MenuFragment;
import pl.zennero.mobilewaiterv2.screens.newOrder.NewOrderFragment;
import pl.zennero.mobilewaiterv2.screens.option.OptionActivity;
import pl.zennero.mobilewaiterv2.screens.room.RoomFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * The screen under test, reassigned each time a test calls open().
     */
    private MainActivity main;

    @Before
    public void logIn() {
        downloadAndLogIn("1111");
    }

    /**
     * The controller of the last screen opened, null until the first open() call in a test.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Opens the main screen; one opened before is stopped first, as the system stops it.
     */
    private MainActivity open() {
        if (controller != null) controller.pause().stop();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Returns null while the container holds no fragment, so awaitShown keeps waiting instead of
     * failing.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.top_fragment_container);
    }

    /**
     * The class's simple name becomes the description of the wait.
     */
    private void awaitShown(Class<?> type) {
        await(type.getSimpleName(), () -> type.isInstance(shown()));
    }

    @Test
    public void menuTilesOpenTheirScreensAndBackReturnsToTheMenu() {
        // The sell tile is visible only with fiscalization on, as the tile-visibility test shows,
        // so it is switched on before the screen opens.
        Settings.fiscalization = true;
        main = open();
        assertTrue(shown() instanceof MenuFragment);

        click(main.findViewById(R.id.menu_table));
        awaitShown(RoomFragment.class);
        main.onBackPressed();
        awaitShown(MenuFragment.class);

        click(main.findViewById(R.id.menu_sell));
        awaitShown(NewOrderFragment.class);
        main.onBackPressed();
        awaitShown(MenuFragment.class);

        click(main.findViewById(R.id.menu_settings));
        // The settings screen may start after the click returns. peek leaves the intent queued for
        // getNextStartedActivity to take.
        await("the settings", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(OptionActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("showDbOptions", false));

        // Back on the menu itself finishes the screen rather than popping a fragment.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tilesFollowTheTablesVisibleAndFiscalizationOptions() {
        main = open();
        // With the settings as each test starts, the table tile shows and the sell tile is
        // INVISIBLE, which keeps its space, rather than GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_table).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.menu_sell).getVisibility());

        Settings.tablesVisible = false;
        Settings.fiscalization = true;
        // Tile visibility is read when the screen opens, so a new screen is opened after changing
        // the settings.
        main = open();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.menu_table).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_sell).getVisibility());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        main = open();
        NavigationView drawer = main.findViewById(R.id.navigationView);

        // performIdentifierAction with flag 0 runs the item's selection as a tap on the drawer
        // entry would.
        drawer.getMenu().performIdentifierAction(R.id.rooms, 0);
        awaitShown(RoomFragment.class);
        drawer.getMenu().performIdentifierAction(R.id.newOrder, 0);
        awaitShown(NewOrderFragment.class);
        drawer.getMenu().performIdentifierAction(R.id.main_site, 0);
        awaitShown(MenuFragment.class);
        drawer.getMenu().performIdentifierAction(R.id.options, 0);
        // Unlike the settings tile, the drawer's options entry is checked without waiting, so the
        // intent must already be queued here.
        assertEquals(OptionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        await("the login screen", () -> main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheStoredUserAndShowsTheLoginScreen() {
        // Stored credentials are seeded so the test can show that logging out removes them.
        preferences.edit().putString("userLogin", "anna").putString("userPassword", "1111").apply();
        main = open();

        click(main.findViewById(R.id.menu_logout));

        await("the login screen", () -> main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(App.currentUser);
        assertNull(preferences.getString("userLogin", null));
        assertNull(preferences.getString("userPassword", null));
    }
}
