package pl.zennero.animator;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Class representing property based animations.
 *
 * @see ObjectAnimator
 */
public class ObjectAnimations {

    /**
     * Changes the background colour of the view from one colour to the other.
     *
     * @param view          view to animate
     * @param animationTime animation time in milliseconds
     * @param fromColor     start colour
     * @param toColor       end colour
     */
    public static void cardColorBlowAnimation(View view, long animationTime, int fromColor, int toColor) {
        ObjectAnimator animator = ObjectAnimator.ofObject(view, "backgroundColor", new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(animationTime);
        animator.start();
    }
}
