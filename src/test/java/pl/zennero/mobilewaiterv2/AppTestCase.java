package pl.zennero.mobilewaiterv2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import pl.zennero.general.config.Webservice;
import pl.zennero.general.dataControl.ApiConnector;
import posserver.PosServer;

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

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper, where network answers and background results arrive, until the
     * condition holds.
     */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
