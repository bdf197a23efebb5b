/*
 * Tests the new-order fragment on the server's menu. Before each test it logs in, switches
 * fiscalization on so the sell tile is shown, opens the fragment and waits for the group cards.
 * The helpers read card texts from the group and product RecyclerViews. openGroup taps a group and
 * waits until the product list matches exactly. The tests check that taps, long presses and the
 * comment dialogs leave the expected order lines in the database.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.AppTestCase;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.items.Settings;
import pl.zennero.mobilewaiterv2.screens.MainActivity;
import pl.zennero.mobilewaiterv2.screens.menu.MenuFragment;
import pl.zennero.mobilewaiterv2.screens.summary.NewOrderAndSummaryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new order screen, opened from the menu's sell tile, on the server's menu: Kuchnia (with
 * Zupy and Dania mięsne) and Napoje at the top.
 */
public class NewOrderFragmentTest extends AppTestCase {

    private MainActivity main;

    @Before
    public void openNewOrder() {
        downloadAndLogIn("1111");
        Settings.fiscalization = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.menu_sell));
        await("the groups", () -> !cards(R.id.productsGroupRecyclerView, R.id.product_group_name).isEmpty());
    }

    /**
     * An empty list is returned while the RecyclerView is not yet in the layout, so waits can poll
     * it safely.
     */
    private List<String> cards(int listId, int textId) {
        RecyclerView list = main.findViewById(listId);
        return list == null ? new ArrayList<>() : texts(list, textId);
    }

    private View card(int listId, int textId, String name) {
        return row(main.findViewById(listId), textId, name);
    }

    /**
     * The product list must equal the expected names exactly, so with none given the wait is for
     * an empty list. For example, openGroup("Kuchnia") waits until no products are shown.
     */
    private void openGroup(String name, String... expectedProducts) {
        await(name + "'s card", () -> card(R.id.productsGroupRecyclerView, R.id.product_group_name, name) != null);
        click(card(R.id.productsGroupRecyclerView, R.id.product_group_name, name));
        await(name, () -> cards(R.id.productsRecyclerView, R.id.product_name).equals(Arrays.asList(expectedProducts)));
    }

    /**
     * Product cards show names in upper case, so "Żurek" is looked up as "ŻUREK".
     */
    private View product(String name) {
        return card(R.id.productsRecyclerView, R.id.product_name, name.toUpperCase());
    }

    @Test
    public void groupsOpenTheirSubgroupsAndActiveProductsAndGoBackReturns() {
        assertEquals(Arrays.asList("Kuchnia", "Napoje"), cards(R.id.productsGroupRecyclerView, R.id.product_group_name));

        openGroup("Kuchnia");
        // Inside a group, a Powrót card comes first, ahead of the subgroups.
        await("the subgroups", () -> cards(R.id.productsGroupRecyclerView, R.id.product_group_name)
                .equals(Arrays.asList("Powrót", "Zupy", "Dania mięsne")));
        openGroup("Zupy", "ŻUREK", "ROSÓŁ");
        // The dot is turned into a comma so the price matches whichever decimal separator the
        // format used, for example 10.80 or 10,80.
        assertEquals("10,80", ((TextView) product("Żurek").findViewById(R.id.priceView)).getText().toString().replace('.', ','));

        click(card(R.id.productsGroupRecyclerView, R.id.product_group_name, "Powrót"));
        await("the root groups", () -> cards(R.id.productsGroupRecyclerView, R.id.product_group_name)
                .equals(Arrays.asList("Kuchnia", "Napoje")));
        // Going back to the root groups also empties the product list.
        assertTrue(cards(R.id.productsRecyclerView, R.id.product_name).isEmpty());
    }

    @Test
    public void aTapAddsALineAndThePredefinedCommentsFollow() {
        openGroup("Kuchnia");
        await("the subgroups", () -> cards(R.id.productsGroupRecyclerView, R.id.product_group_name).contains("Dania mięsne"));
        openGroup("Dania mięsne", "KOTLET SCHABOWY", "STEK");

        click(product("Stek"));
        // No dialog has been seen yet, so null is passed. The second wait passes the first dialog,
        // so that it waits for the dialog that follows it.
        Dialog doneness = awaitDialog("the first comment dialog", null);
        ListView choices = ((android.support.v7.app.AlertDialog) doneness).getListView();
        // Choice 1 of the first dialog and choice 0 of the second are stored together as "średnio,
        // pieprzowy".
        shadowOf(choices).performItemClick(1);
        Dialog sauce = awaitDialog("the second comment dialog", doneness);
        shadowOf(((android.support.v7.app.AlertDialog) sauce).getListView()).performItemClick(0);

        assertEquals(1, storedLines().size());
        assertEquals("Stek", storedLines().get(0).getName());
        assertEquals("średnio, pieprzowy", storedLines().get(0).getComment());
        // A product that has a line in the order is shown on a red card.
        assertEquals(ContextCompat.getColor(main, R.color.red), ((CardView) product("Stek")).getCardBackgroundColor().getDefaultColor());

        // A second tap adds a second line. Its comment is still empty while its dialog is left
        // unanswered.
        click(product("Stek"));
        awaitDialog("the comment dialog of the second line", sauce);
        assertEquals(2, storedLines().size());
        assertEquals("", storedLines().get(1).getComment());
    }

    @Test
    public void aLongPressPicksAddonsForTheLineOrAddsAProductWithoutAddonsOnce() {
        openGroup("Kuchnia");
        await("the subgroups", () -> cards(R.id.productsGroupRecyclerView, R.id.product_group_name).contains("Dania mięsne"));
        openGroup("Dania mięsne", "KOTLET SCHABOWY", "STEK");

        // A long press swaps the product list for the addons of that product.
        product("Kotlet schabowy").performLongClick();
        await("the addons", () -> cards(R.id.productsRecyclerView, R.id.product_name).equals(Arrays.asList("FRYTKI", "SURÓWKA")));
        // Tapping the same addon twice gives one addon with amount 2 and price 0 on the single
        // line, not two addons.
        click(product("Frytki"));
        click(product("Frytki"));

        assertEquals(1, storedLines().size());
        List<ProductForOrder> addons = storedLines().get(0).getAddonsFromDB();
        assertEquals(1, addons.size());
        assertEquals("Frytki", addons.get(0).getName());
        assertEquals(2.0, addons.get(0).getAmount(), 0.001);
        assertEquals(0.0, addons.get(0).getPrice(), 0.001);

        // Powrót with no expected products waits for the root groups' empty product list.
        openGroup("Powrót");
        openGroup("Kuchnia");
        await("the subgroups", () -> cards(R.id.productsGroupRecyclerView, R.id.product_group_name).contains("Zupy"));
        openGroup("Zupy", "ŻUREK", "ROSÓŁ");
        // A product without addons is added as a plain line on a long press. The list stays on the
        // group and no dialog opens.
        product("Żurek").performLongClick();
        // The wait for at least two lines, followed by settle and an exact count of 2, shows the
        // product is added only once.
        await("the line", () -> storedLines().size() >= 2);
        settle();
        assertEquals(2, storedLines().size());
        assertEquals("Żurek", storedLines().get(1).getName());
        assertTrue(storedLines().get(1).getAddonsFromDB().isEmpty());
        assertEquals(Arrays.asList("ŻUREK", "ROSÓŁ"), cards(R.id.productsRecyclerView, R.id.product_name));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theMenuLeadsToTheSummary() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The summary entry starts the summary activity, and the fragment container returns to the
        // menu.
        toolbar.getMenu().performIdentifierAction(R.id.summary, 0);

        assertEquals(NewOrderAndSummaryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        await("the menu", () -> main.getSupportFragmentManager().findFragmentById(R.id.top_fragment_container) instanceof MenuFragment);
    }
}
