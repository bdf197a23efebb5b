package pl.zennero.animator;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * Class representing alpha (transparent) based animations.
 *
 * @see android.view.animation.AlphaAnimation
 */
public class AlphaAnimations {

    /**
     * Fading changing values of alpha parameter from given from value to given to value.
     *
     * @param view             view to animate
     * @param animationTime    fading time in milliseconds
     * @param fromAlpha        start alpha value, usually 1 (fully visible)
     * @param toAlpha          end alpha value, usually 0 (fully invisible)
     * @param animationEndTask task to be executed after the animation is done
     */
    public static void fade(View view, long animationTime, float fromAlpha, float toAlpha, Runnable animationEndTask) {
        // Goes from fromAlpha to toAlpha, with AccelerateInterpolator making the change slow at
        // first and fast near the end.
        Animation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnim.setInterpolator(new AccelerateInterpolator());
        alphaAnim.setDuration(animationTime);
        // Fill after, with fill enabled, keeps the final alpha once the animation ends, so a fade
        // to 0 leaves the view invisible instead of snapping back.
        alphaAnim.setFillAfter(true);
        alphaAnim.setFillEnabled(true);
        view.startAnimation(alphaAnim);
        if (animationEndTask != null) {
            // With an end task, the animation is also attached with setAnimation. The task runs
            // through the end action of view.animate(), a ViewPropertyAnimator with no property
            // changes, given the fade's duration.
            view.setAnimation(alphaAnim);
            view.animate().setDuration(alphaAnim.computeDurationHint()).withEndAction(animationEndTask).start();
        }
    }

    /**
     * Fading animation for making view visible
     *
     * @param view                view to animate
     * @param animationTime       fading time in milliseconds
     * @param animationEndHandler task to be executed after the animation is done
     */
    public static void fadeIn(View view, long animationTime, Runnable animationEndHandler) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        // DecelerateInterpolator makes the view appear quickly at first and slow down near full
        // opacity.
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(animationTime);
        animation.setRepeatCount(0);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        // Both branches start the animation; the null check only decides whether the end handler
        // is posted.
        if (animationEndHandler == null) {
            view.startAnimation(animation);
        } else {
            view.startAnimation(animation);
            // Total run time is one pass times (repeats + 1). With repeat count 0 this equals
            // animationTime, e.g. 400 ms gives a 400 ms delay.
            long duration = animation.getDuration() * (animation.getRepeatCount() + 1);
            view.postDelayed(animationEndHandler, duration);
        }
    }

    /**
     * Fading animation for making view invisible
     *
     * @param view                view to animate
     * @param animationTime       fading time in milliseconds
     * @param animationEndHandler task to be executed after the animation is done
     */
    public static void fadeOut(View view, long animationTime, Runnable animationEndHandler) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        // AccelerateInterpolator makes the fade slow at first and fast near full transparency.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(animationTime);
        animation.setRepeatCount(0);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        if (animationEndHandler == null) {
            view.startAnimation(animation);
        } else {
            view.startAnimation(animation);
            // Same delay rule as fadeIn: with repeat count 0, a 250 ms animationTime posts the
            // handler after 250 ms.
            long duration = animation.getDuration() * (animation.getRepeatCount() + 1);
            view.postDelayed(animationEndHandler, duration);
        }
    }
}
