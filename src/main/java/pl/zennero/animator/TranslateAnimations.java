package pl.zennero.animator;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Class representing simple moves and translations.
 *
 * @see TranslateAnimation
 */
public class TranslateAnimations {

    /**
     *
     * Move from one position to another.
     *
     * @param view             view to animate
     * @param animationTime    moving time in milliseconds
     * @param oldX             start value of x
     * @param oldY             start value of y
     * @param newX             end value of x
     * @param newY             end value of y
     * @param movingEndRunnable task to be executed after the animation is done
     */
    public static void move(View view, long animationTime, int oldX, int newX, int oldY, int newY, Runnable movingEndRunnable) {
        // Arguments follow the signature order (oldX, newX, oldY, newY), matching
        // TranslateAnimation's fromX, toX, fromY, toY, as pixel offsets from the layout position.
        final TranslateAnimation animation = new TranslateAnimation(
                oldX,
                newX,
                oldY,
                newY);
        animation.setDuration(animationTime);
        // Fill after keeps the view drawn at the end offset once the move finishes.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
        if (movingEndRunnable != null) {
            // The animation is also attached with setAnimation inside this branch. The end
            // runnable runs through the end action of view.animate(), given the move's duration.
            view.setAnimation(animation);
            view.animate().setDuration(animation.computeDurationHint()).withEndAction(movingEndRunnable).start();
        }
    }
}
