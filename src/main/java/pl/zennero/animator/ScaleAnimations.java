package pl.zennero.animator;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Class representing scaling based animations.
 *
 * @see Animation
 */
public class ScaleAnimations {

    /**
     * Extra effect of increasing and decreasing size of view.
     *
     * @param view            view to animate
     * @param animationTime   animation time in milliseconds, time of pressing button
     * @param animationEndRun task to be executed after the animation is done
     */
    public static void click(View view, long animationTime, Runnable animationEndRun) {
        // One half shrinks and the other half, the reverse repeat, grows back. Integer division
        // means 301 ms gives 150 ms per half.
        long singleAnimationTime = animationTime / 2;
        // Shrinks to 70% about the view's center.
        Animation animationScaleClick = new ScaleAnimation(
                1f, 0.7f, 1f, 0.7f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        animationScaleClick.setDuration(singleAnimationTime);
        // One repeat in REVERSE mode plays the shrink and then plays it backwards. There is no
        // fill after, so the view ends at full size.
        animationScaleClick.setRepeatCount(1);
        animationScaleClick.setRepeatMode(Animation.REVERSE);
        animationScaleClick.setInterpolator(new LinearInterpolator());
        if (animationEndRun == null) {
            view.startAnimation(animationScaleClick);
        } else {
            view.startAnimation(animationScaleClick);
            // Duration times (1 + 1) gives both halves, e.g. 150 ms per half posts the task after
            // 300 ms.
            long duration = animationScaleClick.getDuration() * (animationScaleClick.getRepeatCount() + 1);
            view.postDelayed(animationEndRun, duration);
        }
    }

    /**
     * Extra effect of increasing and decreasing size of view.
     *
     * @param view            view to animate
     * @param animationTime   animation time in milliseconds, time of pressing button
     * @param value           percentage to shrink by
     * @param animationEndRun task to be executed after the animation is done
     */
    public static void click(View view, long animationTime, float value, Runnable animationEndRun) {
        long singleAnimationTime = animationTime / 2;
        // value is a percentage: 20 gives 0.2 and a final scale of 0.8. A value above 100 gives a
        // negative scale.
        float shrink = 1.0f * value / 100;
        Animation animationScaleClick = new ScaleAnimation(
                1f, 1f - shrink, 1f, 1f - shrink,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        animationScaleClick.setDuration(singleAnimationTime);
        animationScaleClick.setRepeatCount(1);
        animationScaleClick.setRepeatMode(Animation.REVERSE);
        animationScaleClick.setInterpolator(new LinearInterpolator());
        // This overload runs the end task through view.animate()'s end action, unlike the
        // postDelayed timing of the other click, given both halves' duration.
        view.startAnimation(animationScaleClick);
        if (animationEndRun != null) {
            view.animate().setDuration(animationScaleClick.computeDurationHint()).withEndAction(animationEndRun).start();
        }
    }

    /**
     * Extra effect of decreasing size of view.
     *
     * @param view            view to animate
     * @param animationTime   decrease time in milliseconds
     * @param value           percentage to shrink by
     * @param animationEndRun task to be executed after the animation is done
     */
    public static void decrease(View view, long animationTime, float value, Runnable animationEndRun) {
        // Same percentage rule as click: 25 gives a final scale of 0.75.
        float shrink = 1.0f * value / 100;
        Animation animationScaleClick = new ScaleAnimation(
                1f, 1f - shrink, 1f, 1f - shrink,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        animationScaleClick.setDuration(animationTime);
        animationScaleClick.setRepeatCount(0);
        animationScaleClick.setFillEnabled(true);
        // Fill after keeps the view at its reduced size once the animation ends.
        animationScaleClick.setFillAfter(true);
        animationScaleClick.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(animationScaleClick);
        if (animationEndRun != null) {
            // With a task, the animation is also attached with setAnimation, and the task runs
            // through the end action of view.animate(), given the animation's duration.
            view.setAnimation(animationScaleClick);
            view.animate().setDuration(animationScaleClick.computeDurationHint()).withEndAction(animationEndRun).start();
        }
    }

    /**
     * Extra effect of increasing size of view.
     *
     * @param view            view to animate
     * @param animationTime   increase time in milliseconds
     * @param value           not used, the view always grows from 70% to full size
     * @param animationEndRun task to be executed after the animation is done
     */
    public static void increase(View view, long animationTime, float value, Runnable animationEndRun) {
        // value is ignored; the view always grows from 70% to 100% about its center.
        float scaleFrom = 0.7f;
        float scaleTo = 1;
        Animation animationScaleClick = new ScaleAnimation(
                scaleFrom, scaleTo, scaleFrom, scaleTo,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        animationScaleClick.setDuration(animationTime);
        animationScaleClick.setRepeatCount(0);
        animationScaleClick.setFillEnabled(true);
        // Fill after keeps the view at full size once the animation ends.
        animationScaleClick.setFillAfter(true);
        animationScaleClick.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(animationScaleClick);
        if (animationEndRun != null) {
            view.setAnimation(animationScaleClick);
            view.animate().setDuration(animationScaleClick.computeDurationHint()).withEndAction(animationEndRun).start();
        }
    }
}
