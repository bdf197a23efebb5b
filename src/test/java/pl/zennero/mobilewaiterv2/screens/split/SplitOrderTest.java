/*
 * Exercises SplitActivity, which shows the current order as two RecyclerView columns of a board:
 * the order's lines in the first and the lines of a new bill in the second, each headed by its
 * value. `openSplit` logs in, fetches order 10.1 through ApiController, sets it as
 * `App.currentOrder`, stores it on the device and calls `open`, which builds the activity and
 * waits for both columns and two rows in the first. Tapping a line of amount above one asks how
 * much to move, while a long press moves a whole line. Confirming sends both bills to the server
 * as 10.1 and a new 10.2 of the same table; cancelling leaves 10.1 unchanged.
 */
package pl.zennero.mobilewaiterv2.screens.split;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.zennero.general.items.Order;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.webService.ApiController;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.summary.SummaryTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Splitting order 10.1 (Żurek, 2 x Kawa) as the table's long press leaves it: fetched from the
 * server and stored as the current order.
 */
public class SplitOrderTest extends SummaryTestCase {

    /**
     * Kept so tests can pause, stop or destroy the activity and reopen it after changing the
     * current order.
     */
    private ActivityController<SplitActivity> controller;
    private SplitActivity split;

    @Before
    public void openSplit() throws IOException {
        downloadAndLogIn("1111");
        // The call runs synchronously, so the order is present before the activity is built.
        Order order = ApiController.getApi().getOrder("10.1").execute().body();
        App.currentOrder = order;
        order.save();
        open();
    }

    private void open() {
        controller = Robolectric.buildActivity(SplitActivity.class).setup();
        split = controller.get();
        // The first column has two rows: Żurek and a single Kawa line of amount 2.
        await("the columns", () -> columns().size() == 2 && column(0).getChildCount() == 2);
    }

    private List<RecyclerView> columns() {
        return all(split.findViewById(R.id.board_view), RecyclerView.class);
    }

    private RecyclerView column(int index) {
        return columns().get(index);
    }

    private View item(int column, String name) {
        return row(column(column), R.id.product_name, name);
    }

    /**
     * The header is looked up in the column's parent view, which holds both the list and its value
     * text.
     */
    private String header(int column) {
        return ((TextView) ((android.view.ViewGroup) column(column).getParent()).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void linesMovedBetweenTheBillsAreSentAsTwoOrdersOfTheTable() {
        // 30.48 zł is 10.80 for Żurek plus 2 × 9.84 for Kawa; the confirm button stays invisible
        // until something has been moved.
        assertEquals("Wartość: 30.48 zł", header(0));
        assertEquals(View.INVISIBLE, split.findViewById(R.id.confirm_button).getVisibility());

        click(item(0, "Kawa"));
        Dialog amount = awaitDialog("the amount", null);
        // Moving 1 of the 2 coffees leaves one coffee on each bill.
        answer(amount, "1");
        await("the moved coffee", () -> column(1).getChildCount() == 1);
        item(0, "Żurek").performLongClick();
        await("the moved soup", () -> column(1).getChildCount() == 2 && column(0).getChildCount() == 1);
        // After moving one Kawa and the whole Żurek, 9.84 stays and 20.64 = 9.84 + 10.80 moves.
        assertEquals("Wartość: 9.84 zł", header(0));
        assertEquals("Wartość: 20.64 zł", header(1));
        assertEquals(View.VISIBLE, split.findViewById(R.id.confirm_button).getVisibility());

        click(split.findViewById(R.id.confirm_button));
        confirm(awaitDialog("the confirmation", amount));

        await("the split", () -> split.isFinishing());
        // The server keeps 10.1 with one Kawa of amount 1.0 and creates 10.2 on table 10 with the
        // two moved products priced 20.64.
        JsonArray kept = server.openOrder("10.1").getAsJsonArray("products");
        assertEquals(1, kept.size());
        assertEquals("Kawa", kept.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1.0, kept.get(0).getAsJsonObject().get("amount").getAsDouble(), 0.001);
        JsonArray moved = server.openOrder("10.2").getAsJsonArray("products");
        assertEquals(2, moved.size());
        assertEquals("10", server.openOrder("10.2").getAsJsonObject("table").get("name").getAsString());
        assertEquals(20.64, server.openOrder("10.2").get("price").getAsDouble(), 0.001);
    }

    @Test
    public void aSplitAnsweredAfterTheScreenIsLeftIsStillMade() {
        item(0, "Żurek").performLongClick();
        await("the moved soup", () -> column(1).getChildCount() == 1);
        click(split.findViewById(R.id.confirm_button));
        confirm(awaitDialog("the confirmation", null));
        // The activity is paused and stopped right after confirming, yet the split still reaches
        // the server and 10.1 is left with one product.
        controller.pause().stop();

        await("the split", () -> server.openOrder("10.2") != null);
        settle();
        assertEquals(1, server.openOrder("10.1").getAsJsonArray("products").size());
    }

    @Test
    public void aFractionOfAPortionMovesWhole() {
        controller.pause().stop().destroy();
        // With Żurek at half a portion, a tap moves the whole line with no amount dialog; the new
        // bill is worth 10.80 × 0.5 = 5.40.
        App.currentOrder.getProducts().stream().filter(line -> line.getName().equals("Żurek")).findFirst().get().setAmount(0.5);
        App.currentOrder.save();
        open();

        click(item(0, "Żurek"));

        await("the moved soup", () -> column(1).getChildCount() == 1 && column(0).getChildCount() == 1);
        assertEquals("Wartość: 5.40 zł", header(1));
    }

    @Test
    public void linesWithOtherAddonsStaySeparateOnTheOtherBill() {
        controller.pause().stop().destroy();
        List<ProductForOrder> lines = new ArrayList<>();
        // Two schnitzel lines share the main product and Frytki but differ in the second addon, so
        // each tap moves one and they stay two rows on the other bill.
        for (String addon : new String[]{"Surówka", "Mleko"}) {
            ProductForOrder schnitzel = addLine("Kotlet schabowy");
            addAddon(schnitzel, "Frytki");
            addAddon(schnitzel, addon);
            lines.add(schnitzel);
        }
        // A fresh Order of these two lines on the same table replaces the fetched one before
        // reopening.
        App.currentOrder = new Order(App.currentUser, App.currentOrder.getTable(), lines);
        open();

        click(item(0, "Kotlet schabowy"));
        await("the first schnitzel", () -> column(1).getChildCount() == 1);
        click(item(0, "Kotlet schabowy"));

        await("the second schnitzel", () -> column(0).getChildCount() == 0);
        assertEquals(2, column(1).getChildCount());
    }

    @Test
    public void aWrongAmountIsRefusedAndCancelLeavesTheOrder() {
        click(item(0, "Kawa"));
        Dialog amount = awaitDialog("the amount", null);
        // 3 exceeds the two coffees: a toast refuses it, the dialog stays open and nothing moves.
        answer(amount, "3");
        await("the refusal", () -> "Nieprawidłowa wartość".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(amount.isShowing());
        assertEquals(0, column(1).getChildCount());

        // Cancel asks for confirmation and then closes the screen, leaving 10.1 with both products
        // and creating no 10.2.
        click(split.findViewById(R.id.cancel_button));
        confirm(awaitDialog("the question", amount));

        await("the split screen to close", () -> split.isFinishing());
        assertEquals(2, server.openOrder("10.1").getAsJsonArray("products").size());
        assertFalse(server.openOrders().stream().anyMatch(o -> o.get("name").getAsString().equals("10.2")));
    }
}
