/*
 * Tests the line list of the order summary: line texts and the title total, selecting a line, the
 * add and delete buttons, swiping lines away, the product panel shown in landscape, and removing a
 * kitchen-printed line, which needs a storno authorization. Each test logs in, may pick table 1
 * and add lines through SummaryTestCase, then opens the summary. `swipe` is public and static, so
 * other tests, such as the room screen's storno test, reuse it.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.robolectric.annotation.Config;

import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.summary.SummaryTestCase;
import welvaro.com.github.snappyandroid.query.Select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderSummaryTest extends SummaryTestCase {

    /**
     * Swipes a line of the summary away, as a finger does.
     */
    public static void swipe(RecyclerView lines, int position) {
        // Calls `onSwiped` on a new callback, built with 0 and LEFT as its two direction
        // arguments, instead of performing a touch gesture.
        new OrderTouchHelper.ProductTouchHelperCallback(0, ItemTouchHelper.LEFT)
                .onSwiped(lines.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }

    @Test
    public void theSummaryListsTheLinesAndTheyAreSelectedChangedAndRemoved() {
        downloadAndLogIn("1111");
        atTable("1");
        addLine("Żurek");
        addAddon(addLine("Kotlet schabowy"), "Frytki");
        openSummary();

        // Żurek costs 10.80 and the schnitzel with free Frytki 27.00, so the title shows 37.80 zł.
        assertEquals(2, lines().getAdapter().getItemCount());
        assertEquals("Żurek", text(line(0), R.id.product_name));
        assertEquals("1.00 x 10.80", text(line(0), R.id.product_price));
        assertEquals("27.00", text(line(1), R.id.full_product_price));
        assertTrue(title(), title().contains("[Stolik 1]") && title().contains("37.80 zł"));

        click(line(0));
        assertTrue(stored("Żurek").isSelected());
        assertEquals(ContextCompat.getColor(summary, R.color.selectedProduct), ((ColorDrawable) line(0).getBackground()).getColor());

        // Add raises Żurek to 2, giving 48.60; one delete returns to 37.80 and a second removes
        // the line from the device.
        click(line(0).findViewById(R.id.addButton));
        await("the new total", () -> title().contains("48.60 zł"));
        assertEquals(2.0, stored("Żurek").getAmount(), 0.001);
        click(line(0).findViewById(R.id.deleteButton));
        await("the total", () -> title().contains("37.80 zł"));
        click(line(0).findViewById(R.id.deleteButton));
        await("the removal", () -> lines().getAdapter().getItemCount() == 1);
        assertEquals(null, stored("Żurek"));

        // Swiping the unprinted schnitzel removes it without asking, leaving no stored lines.
        swipe(lines(), 0);
        await("the swipe", () -> lines().getAdapter().getItemCount() == 0);
        assertTrue(new Select().from(ProductForOrder.class).execute().isEmpty());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheProductsShowBesideTheOrderAndATapAddsToIt() {
        downloadAndLogIn("1111");
        atTable("1");
        openSummary();
        RecyclerView groups = summary.findViewById(R.id.productsGroupRecyclerView);
        await("the groups", () -> groups.getChildCount() == 2);

        click(groups.getChildAt(1));
        RecyclerView products = summary.findViewById(R.id.productsRecyclerView);
        await("the drinks", () -> products.getChildCount() == 2);
        click(products.getChildAt(0));

        await("the new line", () -> lines().getAdapter().getItemCount() == 1);
        assertEquals("Kawa", text(line(0), R.id.product_name));
    }

    @Test
    public void aPrintedLineIsRemovedOnlyWithAStornoAuthorization() {
        downloadAndLogIn("2222");
        atTable("1");
        ProductForOrder printed = addLine("Żurek");
        printed.setPrintedOnKitchen(true);
        printed.save();
        openSummary();

        // The "2222" waiter's own password is refused with a snackbar and the line stays; with
        // "1111" the line leaves the list but is stored as storno, not deleted.
        swipe(lines(), 0);
        answer(awaitDialog("the authorization", null), "2222");
        await("the refusal", () -> "Pozycja nie została usunięta".equals(snackbar(summary)));
        assertEquals(1, lines().getAdapter().getItemCount());

        swipe(lines(), 0);
        answer(awaitDialog("the authorization", null), "1111");
        await("the removal", () -> lines().getAdapter().getItemCount() == 0);
        assertTrue(stored("Żurek").isStorno());
    }
}
