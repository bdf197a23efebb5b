/*
 * Starts the launcher screen under Robolectric against the POS server named by the pos.address
 * system property, after writing that address and the service path into the default shared
 * preferences. It then prints the screen's class, the server URL built from Webservice.ip and
 * Webservice.path, and walks the screen's view tree. The walk prints the hint, text or content
 * description of each visible view.
 */
package pl.zennero.mobilewaiterv2;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.zennero.general.config.Webservice;
import pl.zennero.mobilewaiterv2.screens.login.LoginActivity;

/**
 * Starts the app in its host, Robolectric: App and the launcher screen, pointed at the POS server
 * given by -Dpos.address (default 127.0.0.1:8066). Prints the screen and the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppTestCase.answerOnMainThread();
        android.content.SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Webservice.saveIpInSharedPreferences(preferences, System.getProperty("pos.address", "127.0.0.1:8066"));
        Webservice.savePathInSharedPreferences(preferences, "/fispos_ws/rest/mw/");
        // Robolectric's setup() drives the activity through create, start and resume, so the view
        // tree is laid out before it is printed.
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (server http://" + Webservice.ip + Webservice.path + ")");
        print(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first walk. Because an invisible or gone view returns before its children are visited,
     * a hidden container hides its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextInputLayout is tested first so a field prints its hint. It is also a ViewGroup, so
        // its inner edit text is still visited and prints its own text if it has any. Empty
        // TextViews fall through to the content-description branch.
        if (view instanceof TextInputLayout) {
            System.out.println("  field: " + ((TextInputLayout) view).getHint());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
