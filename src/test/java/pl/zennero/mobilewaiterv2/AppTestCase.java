package pl.zennero.mobilewaiterv2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.squareup.otto.Bus;

import pl.zennero.general.config.BaseUser;
import pl.zennero.general.config.Webservice;
import pl.zennero.general.dataControl.ApiDownloader;
import pl.zennero.general.dataControl.LocalDataSaver;
import pl.zennero.general.items.Comment;
import pl.zennero.general.items.ProductForOrder;
import pl.zennero.messenger.messages.Messenger;
import welvaro.com.github.snappyandroid.query.Select;
import pl.zennero.general.dataControl.ApiConnector;
import posserver.PosServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Starts App in Robolectric with the stand-in POS server on a free loopback port, and points the
 * app at it through its own settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected PosServer server;
    protected SharedPreferences preferences;

    /**
     * On a device Retrofit answers on the main thread, as the app expects; it picks that from the
     * VM's name, so Robolectric's JVM is named Dalvik while Retrofit looks.
     */
    public static void answerOnMainThread() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTestCase.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    @Before
    public void startServer() throws IOException {
        answerOnMainThread();
        App.currentOrder = null;
        App.currentUser = null;
        App.currentTable = null;
        App.onlyMyOrders = false;
        ApiConnector.sendOrderToWebServiceOnSuccess = false;
        ApiConnector.sendOrderToPrintWebServiceOnSuccess = false;
        server = PosServer.start(0);
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Webservice.saveIpInSharedPreferences(preferences, "127.0.0.1:" + server.getPort());
        Webservice.savePathInSharedPreferences(preferences, PosServer.PATH);
    }

    /**
     * Lets the calls a screen made on its own come back first: a call that fails because the
     * server is gone would start the app's reconnection loop.
     */
    @After
    public void stopServer() {
        settle();
        server.stop();
    }

    /**
     * The state after logging in: the server's data downloaded and the user with this password
     * logged in.
     */
    protected void downloadAndLogIn(String password) {
        Messenger messenger = new Messenger(new Bus());
        new ApiDownloader(new LocalDataSaver(messenger), preferences, messenger).downloadAllForMobileWaiter(messenger, false);
        await("the download", () -> new Select().from(Comment.class).execute().size() == 5);
        App.currentUser = new Select().from(BaseUser.class).where("PASSWORD = ?", password).executeSingle();
    }

    /**
     * Taps the view and lets its handlers run, which also lets ButterKnife take the next tap.
     */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    /**
     * Calls the stand-in server as another device would, with a form or JSON body.
     */
    protected String callServer(String method, String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + PosServer.PATH + path).openConnection();
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The dialog shown last, once one newer than the given one is showing.
     */
    protected static Dialog awaitDialog(String what, Dialog before) {
        await(what, () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Types into the text field of a dialog, such as the password of an authorization, and
     * presses its OK button.
     */
    protected static void answer(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        confirm(dialog);
    }

    /**
     * Presses the OK button of a dialog.
     */
    protected static void confirm(Dialog dialog) {
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The stored lines of the order being taken, addons left out, in order of position.
     */
    protected static List<ProductForOrder> storedLines() {
        return new Select().from(ProductForOrder.class).where("PARENT_PRODUCT IS NULL").orderBy("position").execute();
    }

    /**
     * Every view of this type in the tree, in drawing order.
     */
    protected static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        List<T> found = all(view, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The text of the snackbar shown last in the activity, or null.
     */
    protected static String snackbar(Activity activity) {
        String shown = null;
        for (TextView text : all(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.getId() == android.support.design.R.id.snackbar_text) shown = text.getText().toString();
        }
        return shown;
    }

    /**
     * The texts that the rows of a list show in their view with this id.
     */
    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * The row of a list whose view with this id shows the text, or null.
     */
    protected static View row(RecyclerView list, int textId, String text) {
        int index = texts(list, textId).indexOf(text);
        return index < 0 ? null : list.getChildAt(index);
    }

    /**
     * The activity the given one started last, built and shown.
     */
    protected static <T extends Activity> T startedBy(Activity activity, Class<T> type) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets background work that nothing on screen waits for come to an end.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        await("background work", () -> System.currentTimeMillis() > end);
    }

    /**
     * Runs the main looper, where network answers and background results arrive, and moves its
     * clock on, until the condition holds.
     */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
