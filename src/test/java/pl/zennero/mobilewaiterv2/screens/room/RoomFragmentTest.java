/*
 * Drives the room screen of MainActivity under Robolectric and checks what it shows and does
 * against the test server reached through `server` and `callServer`: tabs and table tiles, tapping
 * tables, refreshing, and the long-press actions. Every test starts with `openRooms`, which logs
 * in, taps the table menu entry and waits until the top container holds a RoomFragment with three
 * tabs; it sets the shared fields `main` and `rooms`, which every other helper reads, so it must
 * run first. `tile` then selects a tab by its text, waits for that page's fragment and table list,
 * and returns the row of the named table. After each UI step the tests read the server's open
 * orders, the `App` static fields and the activity started next.
 */
package pl.zennero.mobilewaiterv2.screens.room;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.MainActivity;
import pl.zennero.mobilewaiterv2.screens.newOrder.NewOrderFragment;
import pl.zennero.mobilewaiterv2.screens.split.SplitActivity;
import pl.zennero.mobilewaiterv2.screens.summary.NewOrderAndSummaryActivity;
import pl.zennero.mobilewaiterv2.screens.summary.SummaryTestCase;
import pl.zennero.mobilewaiterv2.screens.summary.orderDetails.OrderSummaryTest;
import welvaro.com.github.snappyandroid.query.Select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rooms screen of a logged waiter, with the server's open orders: 2.1 of another waiter on
 * table 2, 10.1 of Anna on table 10, and 11.1 of Anna and 11.2 of Jan on table 11.
 */
public class RoomFragmentTest extends SummaryTestCase {

    /**
     * Set by `openRooms`; used to look up the fragment, the toolbar and the activities started by
     * taps.
     */
    private MainActivity main;
    private RoomFragment rooms;

    /**
     * The password picks the logged waiter: the tests use "1111" for a waiter who may cancel
     * orders and "2222" for one who may not, as the cancel tests show.
     */
    private void openRooms(String password) {
        downloadAndLogIn(password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.menu_table));
        // The wait covers both the fragment and the tab count, because the tabs are added only
        // once the rooms are loaded; three means the own-tables tab plus the two rooms the first
        // test names.
        await("the rooms", () -> main.getSupportFragmentManager().findFragmentById(R.id.top_fragment_container) instanceof RoomFragment
                && ((RoomFragment) main.getSupportFragmentManager().findFragmentById(R.id.top_fragment_container)).tablay.getTabCount() == 3);
        rooms = (RoomFragment) main.getSupportFragmentManager().findFragmentById(R.id.top_fragment_container);
    }

    /**
     * Returns null when no tab carries this text; when the table is missing from the page it
     * returns whatever `row` gives, which the first test asserts to be null for table 2 on the
     * own-tables tab.
     */
    private View tile(String room, String table) {
        TabLayout tabs = rooms.tablay;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tab text is a CharSequence, so it is turned into a String before `equals`.
            if (room.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                rooms.tablePager.setCurrentItem(i);
                // Copied into an effectively final local because the lambdas below cannot capture
                // the changing loop variable `i`.
                final int page = i;
                await("the page of " + room, () -> page(page) != null && page(page).getView() != null);
                RecyclerView list = page(page).getView().findViewById(R.id.tablesRecyclerView);
                // Waits for at least one laid-out child, since the list fills only after layout
                // and `row` searches the child views.
                await("the tables of " + room, () -> list.getChildCount() > 0);
                return row(list, R.id.table_name, table);
            }
        }
        return null;
    }

    /**
     * Asks the pager's adapter for the page at this position and casts it to a Fragment, so the
     * rooms pager must hold fragment pages.
     */
    private Fragment page(int position) {
        return (Fragment) rooms.tablePager.getAdapter().instantiateItem(rooms.tablePager, position);
    }

    /**
     * The text lists one order name per line and is "" for a table without open orders; the tests
     * count orders by splitting it on "\n".
     */
    private static String orders(View tile) {
        return ((TextView) tile.findViewById(R.id.table_orders)).getText().toString();
    }

    /** Waits for the rooms to be shown again with a new pager adapter, as each refresh sets one. */
    private void awaitRefresh(PagerAdapter before) {
        // Comparing with the adapter held before the action keeps the wait from passing while the
        // old pages are still shown.
        await("the refresh", () -> rooms.tablePager.getAdapter() != before
                && rooms.tablePager.getVisibility() == View.VISIBLE && rooms.tablay.getTabCount() == 3);
    }

    @Test
    public void aTabPerRoomAndTheOwnTablesShowTheServersOpenOrders() {
        openRooms("1111");

        assertEquals("MOJE STOLIKI", rooms.tablay.getTabAt(0).getText());
        assertEquals("Sala główna", rooms.tablay.getTabAt(1).getText());
        assertEquals("Ogródek", rooms.tablay.getTabAt(2).getText());
        // Table 2 lists order 2.1 and, as another waiter's order, its card uses the
        // `selectedProduct` color.
        assertTrue(orders(tile("Sala główna", "2")).startsWith("2.1"));
        assertEquals(ContextCompat.getColor(main, R.color.selectedProduct),
                ((CardView) tile("Sala główna", "2")).getCardBackgroundColor().getDefaultColor());
        assertEquals("", orders(tile("Sala główna", "1")));
        assertNotNull(tile("MOJE STOLIKI", "10"));
        assertNotNull(tile("MOJE STOLIKI", "11"));
        // The own-tables tab shows tables 10 and 11, where the logged waiter has orders, but not
        // table 2, which only another waiter has.
        assertNull(tile("MOJE STOLIKI", "2"));
    }

    @Test
    public void pullToRefreshAndTheOnlyMyOrdersSwitchReloadTheTables() throws Exception {
        openRooms("1111");
        // Table 11 holds two open orders, so its text has two lines.
        assertEquals(2, orders(tile("Ogródek", "11")).split("\n").length);
        // Cancels 2.1 straight on the server, so only a reload can make the tile empty.
        callServer("POST", "rachunki/anuluj", "{\"name\":\"2.1\"}");

        // The refresh listener is read from the layout's private `mListener` field by reflection
        // so that `onRefresh` runs as a pull would, without a touch gesture; this depends on that
        // support-library field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        PagerAdapter before = rooms.tablePager.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(rooms.tableRefreshLayout)).onRefresh();
        awaitRefresh(before);
        assertEquals("", orders(tile("Sala główna", "2")));

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SwitchCompat onlyMine = toolbar.getMenu().findItem(R.id.myOrders).getActionView().findViewById(R.id.switchForActionBar);
        before = rooms.tablePager.getAdapter();
        // Checking the switch reloads the rooms and sets `App.onlyMyOrders`, after which table 11
        // shows only the logged waiter's order 11.1.
        onlyMine.setChecked(true);
        awaitRefresh(before);
        assertTrue(App.onlyMyOrders);
        assertEquals(1, orders(tile("Ogródek", "11")).split("\n").length);
        assertTrue(orders(tile("Ogródek", "11")).startsWith("11.1"));
    }

    @Test
    public void theUpdateIsFetchedOverHttps() {
        openRooms("1111");

        // The update entry starts an activity for a URI, and the test requires that URI's scheme
        // to be https.
        shadowOf(main).clickMenuItem(R.id.updateApp);

        assertEquals("https", shadowOf(main).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void anEmptyTableStartsANewOrderForIt() {
        openRooms("1111");

        // Table 1 has no order, so the tap opens the product screen with `App.currentTable` set
        // and no current order.
        click(tile("Sala główna", "1"));

        await("the products", () -> main.getSupportFragmentManager().findFragmentById(R.id.top_fragment_container) instanceof NewOrderFragment);
        assertEquals("1", App.currentTable.getName());
        assertNull(App.currentOrder);
    }

    @Test
    public void aTableWithOneOwnOrderAsksLocksItAndOpensIt() {
        openRooms("1111");

        click(tile("Ogródek", "10"));
        // The order is locked on the server as soon as the question is shown, before any answer.
        Dialog question = awaitDialog("the question", null);
        assertEquals("Czy przywrócić rachunek 10.1?", ((TextView) question.findViewById(R.id.dialog_text)).getText().toString());
        assertTrue(server.openOrder("10.1").get("locked").getAsBoolean());
        click(question.findViewById(R.id.dialog_yes));

        // Answering yes opens the summary activity with the order and table set and the order's
        // lines stored on the device; the first line by position is Żurek, marked as printed on
        // the kitchen.
        assertEquals(NewOrderAndSummaryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10.1", App.currentOrder.getName());
        assertEquals("10", App.currentTable.getName());
        ProductForOrder line = new Select().from(ProductForOrder.class).orderBy("position").executeSingle();
        assertEquals("Żurek", line.getName());
        assertTrue(line.isPrintedOnKitchen());
    }

    @Test
    public void aCancelledLineOfAnOpenedOrderStaysCancelledThroughAnOrderComment() {
        openRooms("1111");
        click(tile("Ogródek", "10"));
        click(awaitDialog("the question", null).findViewById(R.id.dialog_yes));
        summary = startedBy(main, NewOrderAndSummaryActivity.class);
        await("the lines", () -> lines().getAdapter() != null && lines().getAdapter().getItemCount() == 2);

        // Swiping the second line (Kawa) marks it as storno, so the title total drops to the Żurek
        // alone, 10.80 zł.
        OrderSummaryTest.swipe(lines(), 1);
        await("the storno", () -> title().contains("10.80 zł"));
        option("Dodaj komentarz do zamówienia");
        // Adding an order comment must not bring the storno line back: the total stays 10.80 zł,
        // the stored Kawa stays storno, and after saving the server keeps a single product.
        answer(awaitDialog("the comment", null), "na wynos");

        await("the comment", () -> "na wynos".equals(App.currentOrder.getComment()));
        assertTrue(title(), title().contains("10.80 zł"));
        assertTrue(stored("Kawa").isStorno());
        option("Zapisz zamówienie");
        await("the saved order", () -> summary.isFinishing());
        assertEquals(1, server.openOrder("10.1").getAsJsonArray("products").size());
    }

    @Test
    public void linesLeftOnTheDeviceAreAddedToTheOrderOfTheChosenTable() {
        openRooms("1111");
        // A line saved before any table is chosen counts as left on the device, so tapping table
        // 10 asks whether to add it to that table instead of offering to restore 10.1.
        new ProductForOrder(product("Rosół")).save();

        click(tile("Ogródek", "10"));
        Dialog question = awaitDialog("the question", null);
        assertEquals("Czy dodać zamówienie do stolika 10?", ((TextView) question.findViewById(R.id.dialog_text)).getText().toString());
        click(question.findViewById(R.id.dialog_yes));

        // The merge appends the device line as the third product of 10.1, after its two lines, and
        // then clears the device lines.
        await("the merged order", () -> server.openOrder("10.1") != null
                && server.openOrder("10.1").getAsJsonArray("products").size() == 3);
        assertEquals("Rosół", server.openOrder("10.1").getAsJsonArray("products").get(2).getAsJsonObject().get("name").getAsString());
        await("the lines to be cleared", () -> new Select().from(ProductForOrder.class).execute().isEmpty());
    }

    @Test
    public void aLockedOrderIsRefused() {
        openRooms("1111");
        // Locking 10.1 on the server first makes the tap end with the "Rachunek w edycji" toast
        // only: no dialog and no started activity.
        callServer("POST", "rachunki/lock", "numer=10.1&lock=true");

        click(tile("Ogródek", "10"));

        await("the refusal", () -> "Rachunek w edycji".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aTableWithSeveralOrdersListsThemToPickOne() {
        openRooms("1111");

        // Table 11 has two orders, so a list dialog shows both; picking the first closes the list
        // and asks about restoring 11.1.
        click(tile("Ogródek", "11"));
        Dialog list = awaitDialog("the list", null);
        ListView orders = find(list.getWindow().getDecorView(), ListView.class);
        assertEquals(2, orders.getAdapter().getCount());
        click(orders.getAdapter().getView(0, null, orders));

        Dialog question = awaitDialog("the question", list);
        assertFalse(list.isShowing());
        assertEquals("Czy przywrócić rachunek 11.1?", ((TextView) question.findViewById(R.id.dialog_text)).getText().toString());
    }

    @Test
    public void anotherWaitersOrderIsTakenOverOnlyWithTheOwnPassword() {
        openRooms("1111");

        click(tile("Sala główna", "2"));
        // Tapping another waiter's order asks for the logged waiter's password and locks the order
        // meanwhile; a wrong password "9999" unlocks it and opens nothing, while "1111" opens 2.1.
        Dialog wrong = awaitDialog("the takeover", null);
        assertTrue(server.openOrder("2.1").get("locked").getAsBoolean());
        answer(wrong, "9999");
        await("the unlock", () -> !server.openOrder("2.1").get("locked").getAsBoolean());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(tile("Sala główna", "2"));
        answer(awaitDialog("the takeover", wrong), "1111");
        assertEquals(NewOrderAndSummaryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2.1", App.currentOrder.getName());
    }

    @Test
    public void aLongPressCancelsTheOrderWithThePermission() {
        openRooms("1111");

        PagerAdapter before = rooms.tablePager.getAdapter();
        // The long press shows the actions dialog; the "1111" waiter may cancel directly, so 10.1
        // leaves the open orders, is recorded in `cancelledOrders`, and the refreshed tile is
        // empty.
        tile("Ogródek", "10").performLongClick();
        Dialog actions = awaitDialog("the actions", null);
        click(actions.findViewById(R.id.remove_order_button));

        await("the cancellation", () -> server.openOrder("10.1") == null);
        assertEquals("10.1", server.cancelledOrders.get(0).get("name").getAsString());
        awaitRefresh(before);
        assertEquals("", orders(tile("Ogródek", "10")));
    }

    @Test
    public void withoutThePermissionACancelNeedsAnAuthorizedPassword() {
        openRooms("2222");
        click(tile("Ogródek", "11"));
        Dialog list = awaitDialog("the list", null);
        ListView orders = find(list.getWindow().getDecorView(), ListView.class);
        // Long press on the second entry of the list dialog, order 11.2, gives the same actions
        // dialog as a tile.
        orders.getAdapter().getView(1, null, orders).performLongClick();
        Dialog actions = awaitDialog("the actions", list);

        click(actions.findViewById(R.id.remove_order_button));
        Dialog authorization = awaitDialog("the authorization", actions);
        // The "2222" waiter lacks the permission, so the own password fails with the "Autoryzacja
        // nieudana" snackbar and 11.2 stays open.
        answer(authorization, "2222");
        await("the refusal", () -> "Autoryzacja nieudana".equals(snackbar(main)));
        assertNotNull(server.openOrder("11.2"));

        // The actions dialog is still usable after the failed authorization, so remove is tapped
        // again and "1111" authorizes the cancel.
        click(actions.findViewById(R.id.remove_order_button));
        answer(awaitDialog("the authorization", authorization), "1111");
        await("the cancellation", () -> server.openOrder("11.2") == null);
    }

    @Test
    public void aLongPressGoesToSplitTheOrder() {
        openRooms("1111");

        // The split action starts SplitActivity with 10.1 set as the current order, holding its
        // two product lines.
        tile("Ogródek", "10").performLongClick();
        click(awaitDialog("the actions", null).findViewById(R.id.split_order_button));

        assertEquals(SplitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10.1", App.currentOrder.getName());
        assertEquals(2, App.currentOrder.getProducts().size());
    }
}
