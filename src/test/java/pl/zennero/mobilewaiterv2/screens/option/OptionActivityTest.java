/*
 * Tests the settings screen opened with showDbOptions true, as the main menu opens it. One test
 * toggles the three program options, saves them and checks the static Settings, the shared
 * preferences and a reopened screen. The other test downloads all data into the database and then
 * clears it. It checks the row counts, the snackbar messages and the last synchronisation time.
 */
package pl.zennero.mobilewaiterv2.screens.option;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.zennero.general.config.BaseUser;
import pl.zennero.general.config.Webservice;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.ProductGroup;
import pl.zennero.general.items.Room;
import pl.zennero.general.items.Table;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.AppTestCase;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.items.Settings;
import welvaro.com.github.snappyandroid.query.Select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The settings as the main menu opens them, with the database tab, for a logged user.
 */
public class OptionActivityTest extends AppTestCase {

    /**
     * Each call builds a new activity, so a second call reads the saved options back from scratch.
     */
    private OptionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionActivity.class).putExtra("showDbOptions", true);
        return Robolectric.buildActivity(OptionActivity.class, intent).setup().get();
    }

    private static boolean checked(OptionActivity options, int id) {
        return ((CheckBox) options.findViewById(id)).isChecked();
    }

    @Test
    public void programOptionsAreSavedAndReadBack() {
        // A logged user is set before opening, which makes the program-options confirm button
        // visible.
        App.currentUser = new BaseUser("anna", "1111");
        OptionActivity options = open();
        assertEquals(View.VISIBLE, options.findViewById(R.id.confirmProgramOptions).getVisibility());
        // Starting state: tables visible is on and fiscalization is off, so each of the three
        // clicks below flips its option.
        assertTrue(checked(options, R.id.tablesVisibleCheck));
        assertFalse(checked(options, R.id.fiscalizationCheck));

        click(options.findViewById(R.id.fiscalizationCheck));
        click(options.findViewById(R.id.tablesVisibleCheck));
        click(options.findViewById(R.id.peopleNumberCheck));
        click(options.findViewById(R.id.confirmProgramOptions));
        // Settings.fiscalization turning true is the sign that the save has run. The other options
        // are then checked against it.
        await("the options to be saved", () -> Settings.fiscalization);

        assertFalse(Settings.tablesVisible);
        assertTrue(Settings.peopleNumberQuestion);
        // The fiscalization flag is stored in the shared preferences and not only in the static
        // field.
        assertTrue(preferences.getBoolean("fiscalization", false));
        OptionActivity reopened = open();
        assertTrue(checked(reopened, R.id.fiscalizationCheck));
        assertFalse(checked(reopened, R.id.tablesVisibleCheck));
        assertTrue(checked(reopened, R.id.peopleNumberCheck));
    }

    @Test
    public void downloadAllFillsTheDatabaseAndClearAllEmptiesIt() {
        // No user is needed for the database buttons.
        OptionActivity options = open();

        click(options.findViewById(R.id.download_all_button));
        await("the download", () -> "Zaktualizowano wszystkie dane".equals(snackbar(options)));
        assertEquals(13, new Select().from(Product.class).execute().size());
        assertEquals(5, new Select().from(Table.class).execute().size());
        // A download records a synchronisation time above 0, and clearing the data resets it to 0.
        assertTrue(Webservice.getLastSynchroTime(preferences) > 0);

        click(options.findViewById(R.id.clear_all_option_button));
        await("the removal", () -> "Usunięto wszystkie dane".equals(snackbar(options)));
        assertTrue(new Select().from(Product.class).execute().isEmpty());
        assertTrue(new Select().from(ProductGroup.class).execute().isEmpty());
        assertTrue(new Select().from(Room.class).execute().isEmpty());
        assertTrue(new Select().from(Table.class).execute().isEmpty());
        assertEquals(0, Webservice.getLastSynchroTime(preferences));
    }
}
