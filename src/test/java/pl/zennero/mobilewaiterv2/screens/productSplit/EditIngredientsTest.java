/*
 * Tests the ingredient editor, SplitProductActivity, for a schnitzel line that carries a fries
 * addon, opened from the summary through the "Edytuj produkt" option. askForTheEditor builds the
 * order and requests the editor. openEditor also builds the started activity and waits for its two
 * lists. The tests toggle and replace ingredients, then check the title price and the line saved
 * in the database. One test holds the lists' background reads until the editor is stopped.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import pl.zennero.general.items.IngredientStatus;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.summary.SummaryTestCase;
import welvaro.com.github.snappyandroid.query.Select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Editing the ingredients of a schnitzel (potatoes and cabbage, with rice as a replacement) from
 * the summary.
 */
public class EditIngredientsTest extends SummaryTestCase {

    /**
     * The editor under test, set from the intent the summary started.
     */
    private SplitProductActivity edit;

    private String editTitle() {
        return String.valueOf(((android.support.v7.widget.Toolbar) edit.findViewById(R.id.toolbar)).getTitle());
    }

    /**
     * Recipe ingredients of the line; rows carry the name and a status comment.
     */
    private RecyclerView recipe;
    /**
     * Ingredients that can be added; rows use the group-name text view for their names.
     */
    private RecyclerView available;

    private ProductForOrder openEditor() {
        ProductForOrder schnitzel = askForTheEditor();
        edit = startedBy(summary, SplitProductActivity.class);
        awaitTheLists();
        return schnitzel;
    }

    /**
     * Table 1, one schnitzel line with fries, then the first summary line's "Edytuj produkt"
     * option. It returns once the editor's intent is queued, without building the editor.
     */
    private ProductForOrder askForTheEditor() {
        downloadAndLogIn("1111");
        atTable("1");
        ProductForOrder schnitzel = addLine("Kotlet schabowy");
        addAddon(schnitzel, "Frytki");
        openSummary();
        click(line(0));
        option("Edytuj produkt");
        await("the editor", () -> org.robolectric.Shadows.shadowOf(summary).peekNextStartedActivity() != null);
        return schnitzel;
    }

    private void awaitTheLists() {
        // each list is its fragment's view, which takes the id of the fragment's tag
        recipe = edit.findViewById(R.id.ingredients_fragment);
        available = edit.findViewById(R.id.available_ingredients_fragment);
        // The recipe is loaded once it shows 2 ingredient rows and the available list once it
        // shows 3.
        await("the recipe", () -> recipe.getChildCount() == 2 && available.getChildCount() == 3);
    }

    @Test
    public void listsLoadedAfterTheEditorIsLeftAreLoadedAgainOnReturn() {
        askForTheEditor();
        // the lists' database reads are held until the editor is left
        List<Runnable> reads = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the loads finish only after the editor is
        // stopped.
        ShadowPausedAsyncTask.overrideExecutor(reads::add);
        ActivityController<SplitProductActivity> editor = Robolectric.buildActivity(SplitProductActivity.class,
                org.robolectric.Shadows.shadowOf(summary).getNextStartedActivity()).setup();
        edit = editor.get();
        editor.pause().stop();
        // The default executor is restored, so work started after this point runs normally.
        ShadowPausedAsyncTask.reset();
        // The held reads complete while the editor is stopped, which is the case the test covers.
        reads.forEach(Runnable::run);
        settle();

        // After returning, awaitTheLists passes only if the lists are filled for the resumed
        // editor.
        editor.start().resume();
        awaitTheLists();
    }

    @Test
    public void ingredientsAreRemovedRestoredAndReplacedAndTheLinesPriceFollows() {
        ProductForOrder schnitzel = openEditor();
        assertEquals(java.util.Arrays.asList("ZIEMNIAKI", "KAPUSTA"), texts(recipe, R.id.product_name));
        assertEquals(java.util.Arrays.asList("KAPUSTA", "RYŻ", "ZIEMNIAKI"), texts(available, R.id.product_group_name));
        // The title joins the line's name with its price to two decimals.
        assertEquals("Kotlet schabowy 27.00", editTitle());

        // Tapping a recipe ingredient marks it removed but keeps its row, now with the comment
        // Usunięto.
        click(row(recipe, R.id.product_name, "KAPUSTA"));
        assertEquals("Usunięto", ((TextView) row(recipe, R.id.product_name, "KAPUSTA").findViewById(R.id.product_comment)).getText().toString());
        click(row(recipe, R.id.product_name, "ZIEMNIAKI"));
        // A second tap restores the ingredient and clears its comment.
        click(row(recipe, R.id.product_name, "ZIEMNIAKI"));
        assertEquals("", ((TextView) row(recipe, R.id.product_name, "ZIEMNIAKI").findViewById(R.id.product_comment)).getText().toString());

        click(row(available, R.id.product_group_name, "RYŻ"));
        Dialog price = awaitDialog("the price question", null);
        // Answering the price question with the negative button charges for the rice: 27.00
        // becomes 30.24, while a free replacement keeps 27.00.
        click(((AlertDialog) price).getButton(DialogInterface.BUTTON_NEGATIVE));
        await("the replacement", () -> recipe.getAdapter().getItemCount() == 3);
        // The third row may be off screen with no view holder bound, so the list is scrolled to it
        // before the row is read.
        recipe.scrollToPosition(2);
        await("the replacement's row", () -> recipe.findViewHolderForAdapterPosition(2) != null);
        assertEquals("RYŻ", ((TextView) recipe.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.product_name)).getText().toString());
        assertEquals("Kotlet schabowy 30.24", editTitle());

        click(edit.findViewById(R.id.confirm_button));
        await("the save", () -> edit.isFinishing());
        // The line is reloaded by id, so the checks read what the editor saved to the database
        // rather than the object in memory.
        ProductForOrder saved = new Select().from(ProductForOrder.class).where("Id = ?", schnitzel.getId()).executeSingle();
        assertTrue(saved.isEdited());
        assertEquals(30.24, saved.getFullPrice(), 0.001);
        List<ProductForOrder> ingredients = saved.getIngredientsFromDB();
        assertEquals(3, ingredients.size());
        // Index 1 is the removed cabbage, and the added rice comes after the original two
        // ingredients.
        assertEquals(IngredientStatus.REMOVED.getValue(), ingredients.get(1).getIngredientStatus());
        assertEquals("Ryż", ingredients.get(2).getName());
        assertEquals(IngredientStatus.ADDED.getValue(), ingredients.get(2).getIngredientStatus());
        // Editing ingredients leaves the line's fries addon in place.
        assertEquals("Frytki", saved.getAddonsFromDB().get(0).getName());
    }

    @Test
    public void aFreeReplacementLeavesThePrice() {
        ProductForOrder schnitzel = openEditor();

        click(row(available, R.id.product_group_name, "RYŻ"));
        // confirm answers the price question the other way, so the replacement is free.
        confirm(awaitDialog("the price question", null));
        await("the replacement", () -> recipe.getAdapter().getItemCount() == 3);
        assertEquals("Kotlet schabowy 27.00", editTitle());
        click(edit.findViewById(R.id.confirm_button));

        await("the save", () -> edit.isFinishing());
        assertEquals(27.0, new Select().from(ProductForOrder.class).where("Id = ?", schnitzel.getId()).<ProductForOrder>executeSingle().getFullPrice(), 0.001);
    }
}
