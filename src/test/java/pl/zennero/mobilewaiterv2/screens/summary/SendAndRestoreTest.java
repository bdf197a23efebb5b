/*
 * Checks how the order taken on the device leaves it: from the summary, the save option or a back
 * press sends it to the current table, and then the device lines are cleared. A send the server
 * refuses keeps the summary open with a snackbar and can be retried. Logging in again while lines
 * are still stored opens the main screen in restore mode, which opens the summary with those
 * lines.
 */
package pl.zennero.mobilewaiterv2.screens.summary;

import android.content.Intent;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import pl.zennero.general.items.Order;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.general.items.Room;
import pl.zennero.general.items.Table;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.MainActivity;
import pl.zennero.mobilewaiterv2.screens.login.LoginActivity;
import welvaro.com.github.snappyandroid.query.Select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendAndRestoreTest extends SummaryTestCase {

    /**
     * The expected toast names table 1, so this check suits only sends to table 1.
     */
    private void awaitSent() {
        await("the order on the server", () -> summary.isFinishing());
        assertEquals("Zamówienie dodane na stolik 1", ShadowToast.getTextOfLatestToast());
        assertTrue(new Select().from(ProductForOrder.class).execute().isEmpty());
    }

    @Test
    public void theSaveOptionSendsTheOrderToItsTable() {
        downloadAndLogIn("1111");
        atTable("1");
        addLine("Żurek");
        addAddon(addLine("Kotlet schabowy"), "Frytki");
        openSummary();

        option("Zapisz zamówienie");

        awaitSent();
        // The first order of table 1 is created as 1.1, with Frytki as a child of the schnitzel
        // line, the logged waiter as its user, and a kitchen printout for the schnitzel.
        JsonArray lines = server.openOrder("1.1").getAsJsonArray("products");
        assertEquals(2, lines.size());
        assertEquals("Żurek", lines.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Frytki", lines.get(1).getAsJsonObject().getAsJsonArray("childs").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Anna", server.openOrder("1.1").getAsJsonObject("user").get("name").getAsString());
        assertTrue(server.kitchenPrintouts.contains("1.0 x Kotlet schabowy"));
    }

    @Test
    public void backOnATableOrderSendsItToo() {
        downloadAndLogIn("1111");
        atTable("1");
        addLine("Rosół");
        openSummary();

        // A back press on a table's order sends it just as the save option does.
        summary.onBackPressed();

        awaitSent();
        assertEquals("Rosół", server.openOrder("1.1").getAsJsonArray("products").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aRefusedOrderShowsTheFailureAndCanBeSentAgain() {
        downloadAndLogIn("1111");
        // Table 99 is stored only on the device, in the first stored room, so the server refuses
        // orders for it.
        Table removedOnTheServer = new Table();
        removedOnTheServer.setId(99L);
        removedOnTheServer.setName("99");
        removedOnTheServer.setRoom(new Select().from(Room.class).<Room>executeSingle());
        removedOnTheServer.save();
        App.currentTable = removedOnTheServer;
        addLine("Rosół");
        openSummary();

        option("Zapisz zamówienie");
        await("the failure", () -> "Nie wysłano zamówienia – sprawdź połączenie".equals(snackbar(summary)));
        assertFalse(summary.isFinishing());
        // The failed send leaves one stored Order named "99" and the summary open; the retry
        // stores a second one, and the server never holds an order named from "99".
        assertEquals(1, new Select().from(Order.class).where("NAME = ?", "99").execute().size());

        option("Zapisz zamówienie");
        await("the second attempt", () -> new Select().from(Order.class).where("NAME = ?", "99").execute().size() == 2);
        settle();
        assertTrue(server.openOrders().stream().noneMatch(o -> o.get("name").getAsString().startsWith("99")));
    }

    @Test
    public void loggingInAgainWithUnsentLinesOpensTheSummaryWithThem() {
        downloadAndLogIn("1111");
        addLine("Żurek");
        addLine("Kawa");
        // Clearing the current user forces a new login while the two lines stay stored, so the
        // login passes RESTORE_MODE to MainActivity and the restored summary lists Kawa second.
        App.currentUser = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(login, R.id.password_edit_text, "1111");
        click(login.findViewById(R.id.login_accept_button));
        await("the main screen", () -> login.isFinishing());
        Intent mainIntent = shadowOf(login).peekNextStartedActivity();
        assertTrue(mainIntent.getBooleanExtra(LoginActivity.RESTORE_MODE, false));
        MainActivity main = startedBy(login, MainActivity.class);
        summary = startedBy(main, NewOrderAndSummaryActivity.class);

        await("the restored lines", () -> lines().getAdapter() != null && lines().getAdapter().getItemCount() == 2);
        assertEquals("Kawa", text(line(1), R.id.product_name));
    }
}
