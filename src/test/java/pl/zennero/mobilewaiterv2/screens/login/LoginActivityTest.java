/*
 * Tests the login screen against the test POS server. Password 1111 logs in Anna and 2222 logs in
 * Jan, and a wrong password shows an error. A successful login stores the credentials, opens
 * MainActivity and downloads the data. A server address saved in the settings is then used by the
 * next login. Each test gets a freshly built LoginActivity from open().
 */
package pl.zennero.mobilewaiterv2.screens.login;

import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import pl.zennero.general.config.Webservice;
import pl.zennero.general.items.Comment;
import pl.zennero.general.items.Product;
import pl.zennero.general.items.Table;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.AppTestCase;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.MainActivity;
import pl.zennero.mobilewaiterv2.screens.option.OptionActivity;
import posserver.PosServer;
import welvaro.com.github.snappyandroid.query.Select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    private LoginActivity login;

    @Before
    public void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Types into the password field and taps the accept button, the route used when Enter is not
     * pressed.
     */
    private void logIn(String password) {
        type(login, R.id.password_edit_text, password);
        click(login.findViewById(R.id.login_accept_button));
    }

    @Test
    public void aWrongPasswordShowsTheErrorUnderTheField() {
        type(login, R.id.password_edit_text, "9999");
        // Only the key-down of Enter is sent, which is enough for the login attempt to run.
        login.findViewById(R.id.password_edit_text).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TextInputLayout layout = login.findViewById(R.id.password_edit_text_layout);

        await("the error", () -> layout.getError() != null);
        // The error sits on the TextInputLayout that wraps the field, not on the edit text.
        assertEquals("Błędne hasło", layout.getError().toString());
        assertNull(App.currentUser);
        assertFalse(login.isFinishing());
    }

    @Test
    public void theRightPasswordStoresTheUserOpensTheMainScreenAndDownloadsTheData() {
        type(login, R.id.password_edit_text, "1111");
        View password = login.findViewById(R.id.password_edit_text);
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Down and up of Enter are both sent. The later check that only one activity was started
        // shows that the pair logs in once.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        await("the main screen", () -> login.isFinishing());
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A second queued intent would mean a duplicate start of the main screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Anna", App.currentUser.getName());
        assertEquals("anna", preferences.getString("userLogin", null));
        assertEquals("1111", preferences.getString("userPassword", null));
        // The comments are waited for as the sign that the download has finished, and then the
        // product and table counts are checked against the server's data: 13 products and 5
        // tables.
        await("the download", () -> new Select().from(Comment.class).execute().size() == 5);
        assertEquals(13, new Select().from(Product.class).execute().size());
        assertEquals(5, new Select().from(Table.class).execute().size());
    }

    @Test
    public void theServerAddressSavedInTheSettingsIsTheOneTheNextCallUses() throws IOException {
        click(login.findViewById(R.id.settings_button));
        await("the settings", () -> shadowOf(login).peekNextStartedActivity() != null);
        OptionActivity options = startedBy(login, OptionActivity.class);
        // Port 0 lets the new server take any free port. Stopping the old one means a login can
        // only succeed through the new address, and the field now holds the server that is
        // running.
        PosServer other = PosServer.start(0);
        server.stop();
        server = other;

        type(options, R.id.ipConfigEditText, "127.0.0.1:" + other.getPort());
        click(options.findViewById(R.id.confirm_webservice_button));
        // Saving is confirmed by the static Webservice.ip matching the new address, and the next
        // line checks the stored preference as well.
        await("the new address", () -> ("127.0.0.1:" + other.getPort()).equals(Webservice.ip));
        assertEquals("127.0.0.1:" + other.getPort(), preferences.getString("ip", null));
        // Opened from the login screen with no logged user, the program-options confirm button is
        // not visible.
        assertTrue(options.findViewById(R.id.confirmProgramOptions).getVisibility() != android.view.View.VISIBLE);
        options.finish();

        // A different user than Anna is used, so the name Jan proves the call reached the new
        // server.
        logIn("2222");
        await("the login through the new address", () -> login.isFinishing());
        assertEquals("Jan", App.currentUser.getName());
        await("the download", () -> new Select().from(Comment.class).execute().size() == 5);
    }
}
