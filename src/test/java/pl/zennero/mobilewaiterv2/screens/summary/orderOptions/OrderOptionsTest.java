/*
 * Drives the option menu of the order summary screen against the in-memory POS server and checks
 * both sides: receipts, cancelled and open orders and messages held by the server, and lines,
 * comments and titles stored locally or shown on screen. Each test logs in and builds an order
 * through the helpers of SummaryTestCase, then opens the summary. It picks a menu option and steps
 * through the dialogs that option opens, awaiting each result rather than asserting at once.
 * Settings.fiscalization and App.currentOrder are static state, and tests set them directly before
 * the summary opens.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import pl.zennero.general.items.Order;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.QrCodeScanner;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.items.Settings;
import pl.zennero.mobilewaiterv2.screens.summary.SummaryTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderOptionsTest extends SummaryTestCase {

    /**
     * With fiscalization on, the second payment choice (index 1) arrives as paymentMethod 1, which
     * the server's print route accepts along with 0. The fiscal number "1" holds for a server that
     * has printed no receipt yet: its counter starts at 1, and seeding opens orders without
     * printing receipts.
     */
    @Test
    public void aFiscalReceiptIsPaidByCardAndClearsTheOrder() {
        Settings.fiscalization = true;
        downloadAndLogIn("1111");
        atTable("1");
        addLine("Żurek");
        addAddon(addLine("Kotlet schabowy"), "Frytki");
        openSummary();

        option("Zakończ paragon");
        pick(awaitDialog("the payment", null), 1);

        await("the receipt", () -> summary.isFinishing());
        JsonObject receipt = server.receipts.get(0);
        assertEquals("1", receipt.get("fiscalNumber").getAsString());
        assertEquals(1, receipt.get("paymentMethod").getAsInt());
        // The server computes this price itself. It adds each non-separator, non-storno line's
        // price and the per-unit price of its children not typed DODATEK, multiplies by the amount
        // and rounds to cents. With the soup at 10.80, the cutlet and its addon account for 27.00.
        assertEquals(37.8, receipt.get("price").getAsDouble(), 0.001);
        assertEquals("Paragon zakończony - 1", ShadowToast.getTextOfLatestToast());
        assertTrue(storedLines().isEmpty());
        assertNull(App.currentOrder);
    }

    /**
     * The only line is a printed storno line, which the server's total skips. The total is
     * therefore 0, and the print route answers with the refusal text in fiscalNumber, which the
     * toast then shows after its prefix.
     */
    @Test
    public void aRefusedPrintCanBeRetriedOrSavedAsAReceipt() {
        Settings.fiscalization = true;
        downloadAndLogIn("1111");
        atTable("1");
        ProductForOrder cancelled = addLine("Żurek");
        cancelled.setPrintedOnKitchen(true);
        cancelled.setStorno(true);
        cancelled.save();
        openSummary();

        option("Zakończ paragon");
        Dialog payment = awaitDialog("the payment", null);
        pick(payment, 0);
        Dialog failure = awaitDialog("the failure", payment);
        assertEquals("Nie udało się zakończyć paragonu: brak pozycji do zapłaty", ShadowToast.getTextOfLatestToast());
        // Index 1 of the failure dialog retries the print, which is refused the same way, so no
        // receipt reaches the server.
        pick(failure, 1);
        Dialog again = awaitDialog("the payment again", failure);
        pick(again, 0);
        Dialog secondFailure = awaitDialog("the second failure", again);
        assertTrue(server.receipts.isEmpty());

        // Index 0 saves the order as a plain receipt instead. The server's paragon route needs
        // only a non-empty products array, so the storno line is enough. It stores the receipt
        // without a fiscal number.
        pick(secondFailure, 0);
        pick(awaitDialog("the payment of the saved receipt", secondFailure), 0);
        await("the saved receipt", () -> summary.isFinishing());
        assertEquals(1, server.receipts.size());
        assertFalse(server.receipts.get(0).has("fiscalNumber"));
    }

    /**
     * A route listed in server.failing answers 404 with an empty body, so the print call gets no
     * receipt and the app must still open the failure dialog.
     */
    @Test
    public void aPrintAnsweredWithoutAReceiptCanBeRetried() {
        Settings.fiscalization = true;
        downloadAndLogIn("1111");
        atTable("1");
        addLine("Żurek");
        openSummary();
        server.failing.add("POST rachunki/drukuj");

        option("Zakończ paragon");
        Dialog payment = awaitDialog("the payment", null);
        pick(payment, 0);

        awaitDialog("the failure", payment);
    }

    /**
     * The name is set before the line is added. The server keeps a posted name of the form table
     * name, dot, digits when no open order has it, and the later assertions look the order up as
     * 11.2. The line is printed on the kitchen, so cancelling asks for an authorization.
     */
    @Test
    public void cancellingAPrintedOrderNeedsTheCancelPermission() {
        downloadAndLogIn("2222");
        atTable("11");
        App.currentOrder = new Order();
        App.currentOrder.setName("11.2");
        ProductForOrder printed = addLine("Rosół");
        printed.setPrintedOnKitchen(true);
        printed.save();
        openSummary();

        option("Anuluj zamówienie");
        Dialog question = awaitDialog("the question", null);
        confirm(question);
        Dialog authorization = awaitDialog("the authorization", question);
        // The code 2222 is refused, and the order must still be open on the server afterwards.
        answer(authorization, "2222");
        await("the refusal", () -> "Autoryzacja nieudana".equals(snackbar(summary)));
        assertNotNull(server.openOrder("11.2"));

        option("Anuluj zamówienie");
        Dialog again = awaitDialog("the question", authorization);
        confirm(again);
        // Authorizing with 1111 cancels the order. The server's anuluj route moves the open order
        // of that name into cancelledOrders.
        answer(awaitDialog("the authorization", again), "1111");
        await("the cancellation", () -> summary.isFinishing());
        assertNull(server.openOrder("11.2"));
        assertEquals("11.2", server.cancelledOrders.get(0).get("name").getAsString());
    }

    /**
     * Without atTable the order has no table, and going back from the summary asks a question
     * whose confirmation removes the stored lines.
     */
    @Test
    public void backOnAnOrderWithoutATableCancelsTheReceipt() {
        downloadAndLogIn("1111");
        addLine("Kawa");
        openSummary();

        summary.onBackPressed();
        confirm(awaitDialog("the question", null));

        await("the cancellation", () -> summary.isFinishing());
        assertTrue(storedLines().isEmpty());
    }

    @Test
    public void commentsGoOnTheOrderOrOnTheSelectedLinesAndAreDeleted() {
        downloadAndLogIn("1111");
        atTable("1");
        addLine("Żurek");
        addLine("Rosół");
        openSummary();
        TextView orderComment = summary.findViewById(R.id.orderComment);

        option("Dodaj komentarz do zamówienia");
        answer(awaitDialog("the comment", null), "na wynos");
        await("the order comment", () -> orderComment.getVisibility() == View.VISIBLE);
        assertEquals("na wynos", orderComment.getText().toString());
        assertEquals("na wynos", App.currentOrder.getComment());

        // With the second line (index 1) selected, the product comment applies to that line only,
        // so the first stored line keeps an empty comment.
        click(line(1));
        option("Dodaj komentarz do produktu");
        answer(awaitDialog("the line comment", null), "bez soli");
        await("the line comment", () -> "bez soli".equals(text(line(1), R.id.product_comment)));
        assertEquals("", storedLines().get(0).getComment());

        option("Zmień komentarz produktu");
        Dialog edit = awaitDialog("the edit", null);
        // The edit dialog opens with the line's current comment already in its text field.
        assertEquals("bez soli", find(edit.getWindow().getDecorView(), android.widget.EditText.class).getText().toString());
        answer(edit, "mało soli");
        await("the changed comment", () -> "mało soli".equals(storedLines().get(1).getComment()));

        option("Usuń komentarz produktu");
        await("the deleted comment", () -> storedLines().get(1).getComment().isEmpty());
        click(line(1));
        option("Usuń komentarz zamówienia");
        await("the order comment to go", () -> orderComment.getVisibility() == View.GONE);
        assertEquals("", App.currentOrder.getComment());
    }

    @Test
    public void aCardCodeIsTypedOrScannedAndShownInTheTitle() {
        downloadAndLogIn("1111");
        atTable("1");
        addLine("Żurek");
        openSummary();

        option("Kod karty");
        answer(awaitDialog("the card code", null), "K123");
        await("the typed code", () -> title().endsWith(" K123"));
        assertEquals("K123", App.currentOrder.getCardCode());

        option("Skanuj kod");
        // Robolectric neither runs a started activity nor routes its result back. The test
        // therefore builds QrCodeScanner from the recorded intent and feeds it a decoded QR
        // result. It then hands the scanner's result code and intent to the summary with
        // receiveResult.
        await("the scanner", () -> shadowOf(summary).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = shadowOf(summary).getNextStartedActivityForResult();
        assertEquals(QrCodeScanner.class.getName(), scan.intent.getComponent().getClassName());
        QrCodeScanner scanner = Robolectric.buildActivity(QrCodeScanner.class, scan.intent).setup().get();
        scanner.handleResult(new Result("K777", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        Intent result = shadowOf(scanner).getResultIntent();
        shadowOf(summary).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), result);

        await("the scanned code", () -> title().endsWith(" K777"));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanned code replaces the typed one on the current order.
        assertEquals("K777", App.currentOrder.getCardCode());
    }

    @Test
    public void amountAndPriceOfSelectedLinesChangeButNotTheAmountOfAPrintedLine() {
        downloadAndLogIn("1111");
        atTable("1");
        addLine("Żurek");
        ProductForOrder printed = addLine("Rosół");
        printed.setPrintedOnKitchen(true);
        printed.save();
        openSummary();

        click(line(0));
        option("Zmień ilość");
        Dialog notANumber = awaitDialog("the amount", null);
        // A lone dot is not a number, so nothing is expected to change. The option is chosen again
        // to open a fresh amount dialog.
        answer(notANumber, ".");
        option("Zmień ilość");
        answer(awaitDialog("the amount", notANumber), "3");
        await("the amount", () -> "3.00 x 10.80".equals(text(line(0), R.id.product_price)));
        option("Zmień cenę");
        answer(awaitDialog("the price", null), "15");
        await("the price", () -> "3.00 x 15.00".equals(text(line(0), R.id.product_price)));
        assertEquals(3.0, storedLines().get(0).getAmount(), 0.001);
        assertEquals(15.0, storedLines().get(0).getPrice(), 0.001);
        // The net price follows from the new gross price: 15 / 1.08 = 13.8889, which is a tax rate
        // of 8 percent for this product.
        assertEquals(13.8889, storedLines().get(0).getPriceNetto(), 0.0001);

        click(line(0));
        // The printed line (index 1) is now the target. The amount change is refused with a
        // snackbar, and its stored amount stays 1.
        click(line(1));
        option("Zmień ilość");
        await("the refusal", () -> "Brak możliwości zmiany ilośc na wydrukowanej pozycji".equals(snackbar(summary)));
        assertEquals(1.0, storedLines().get(1).getAmount(), 0.001);
    }

    @Test
    public void splitProductsPutsASeparatorAfterTheSelectedLine() {
        downloadAndLogIn("1111");
        atTable("1");
        addLine("Żurek");
        addLine("Kotlet schabowy");
        openSummary();

        click(line(0));
        option("Rozdziel (kreska)");

        // The separator is stored as a line of its own between the two products, giving three
        // stored lines and three list rows. The server's total counts such separator lines as 0.
        await("the separator", () -> storedLines().size() == 3);
        assertEquals("Żurek", storedLines().get(0).getName());
        assertTrue(storedLines().get(1).isLine());
        assertEquals("Kotlet schabowy", storedLines().get(2).getName());
        await("the list", () -> lines().getAdapter().getItemCount() == 3);
    }

    @Test
    public void aKitchenMessageReachesTheServerWithTheTableAndTheWaiter() {
        downloadAndLogIn("1111");
        atTable("1");
        addLine("Żurek");
        openSummary();

        option("Marsz / wiadomość");
        confirm(awaitDialog("the message", null));

        await("the message", () -> server.messages.size() == 1);
        String message = server.messages.get(0);
        // The app composes the whole text, and the server records the tekst form field as sent.
        // The tail therefore shows the table, the MARSZ text, a dash rule and Anna, the waiter who
        // logs in with 1111.
        assertTrue(message, message.endsWith("\nStolik: 1\nMARSZ\n------------\nAnna"));
        await("the confirmation", () -> "Wiadomość wysłana".equals(snackbar(summary)));
    }
}
