/*
 * Starts animation helpers on new views under Robolectric with frame delivery paused, and moves
 * the main looper clock by hand through after(). Checks when end tasks run, how a move with scale
 * is built, and that a loading button keeps an animated drawable.
 */
package pl.zennero.animator;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.animation.AnimationSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import pl.zennero.androidwidgets.Button.LoadingButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The animations that the screens' buttons and panels play, on the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationsTest {

    /**
     * JUnit makes a new instance for each test, so the count starts at zero in each and counts
     * every end task given in that test.
     */
    private int ended;
    private final Runnable end = () -> ended++;

    private static View view() {
        return new View(RuntimeEnvironment.getApplication());
    }

    /** Frames come as the clock moves on, as on a device. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Moves the clock on in steps of a tenth of a second, each with its frames. */
    private static void after(long millis) {
        // Rounds up to whole steps: after(1100) idles eleven times, and any value from 1 to 100
        // idles once.
        for (long passed = 0; passed < millis; passed += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void anEndTaskRunsOnceItsAnimationHasPlayed() {
        AlphaAnimations.fade(view(), 2000, 1, 0, end);
        RotateAnimations.rotate(view(), 2000, 0, 90, end);
        RotateAnimations.shiver(view(), 2000, 10, end);
        ScaleAnimations.click(view(), 2000, 20, end);
        ScaleAnimations.decrease(view(), 2000, 20, end);
        ScaleAnimations.increase(view(), 2000, 20, end);
        ComplexAnimations.moveAndScale(view(), 2000, 0, 10, 0, 10, end);
        TranslateAnimations.move(view(), 2000, 0, 10, 0, 10, end);

        // At 1000 ms none of the 2000 ms animations has finished; 1100 ms more brings the clock to
        // 2100, past their end, so each of the eight end tasks has run once.
        after(1000);
        assertEquals(0, ended);
        after(1100);
        assertEquals(8, ended);
    }

    @Test
    public void aMoveWithoutAnEndTaskStillPlaysAndScalesOnce() {
        View moved = view();
        TranslateAnimations.move(moved, 300, 0, 10, 0, 10, null);
        // A null end task must still leave the animation set on the view.
        assertNotNull(moved.getAnimation());

        View movedAndScaled = view();
        ComplexAnimations.moveAndScale(movedAndScaled, 300, 0, 10, 0, 10, null);
        assertEquals(2, ((AnimationSet) movedAndScaled.getAnimation()).getAnimations().size());
    }

    @Test
    public void loadingStartedAgainSoonAfterASuccessKeepsItsAnimation() {
        // shown in a window, which runs what the button posts
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingButton button = new LoadingButton(activity);
        activity.setContentView(button);
        button.setLoadingDrawable(android.R.drawable.stat_sys_download);
        button.setSuccessDrawable(android.R.drawable.checkbox_on_background);
        button.setNormalDrawable(android.R.drawable.btn_default);
        button.startLoading();
        // The first waits let loading and then success play; the 3000 ms wait after the second
        // start lets anything still pending from the success run before the state and drawable are
        // checked.
        after(1100);
        button.loadingSuccess();
        after(1100);

        button.startLoading();
        after(3000);

        assertEquals(LoadingButton.State.LOADING, button.getState());
        assertTrue(button.getDrawable() instanceof Animatable);
    }
}
