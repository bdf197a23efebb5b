package pl.zennero.animator;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Class representing complex animations.
 *
 * @see android.view.animation.AnimationSet
 */
public class ComplexAnimations {

    /**
     * Moving and scaling animation.
     *
     * @param view                      view to animate
     * @param timeInMillis              move and scale time
     * @param oldX                      start value of x
     * @param oldY                      start value of y
     * @param newX                      end value of x
     * @param newY                      end value of y
     * @param movingAndScalingEndAction task to be executed after the animation is done
     */
    public static void moveAndScale(View view, long timeInMillis, int oldX, int newX, int oldY, int newY, Runnable movingAndScalingEndAction) {
        // false means children are not given a shared interpolator by the set; each keeps its own.
        AnimationSet set = new AnimationSet(false);
        // Arguments follow the signature order (oldX, newX, oldY, newY), matching
        // TranslateAnimation's fromX, toX, fromY, toY, as pixel offsets from the layout position.
        TranslateAnimation move = new TranslateAnimation(oldX, newX, oldY, newY);
        move.setDuration(timeInMillis);
        move.setFillAfter(true);
        move.setFillEnabled(true);
        Animation scale;
        // Moving right or staying in place grows the view from 85% to full size. Moving left
        // shrinks it from full size. Both scale about the view's center.
        if (oldX <= newX) {
            scale = new ScaleAnimation(0.85f, 1f, 0.85f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(timeInMillis);
            scale.setFillEnabled(true);
            scale.setFillAfter(true);
        } else {
            // 30 / 100 gives 0.3, so the view ends at 1 - 0.3 = 0.7 of its size.
            float shrink = 1.0f * 30 / 100; //  0.3f == 30%
            scale = new ScaleAnimation(1f, 1f - shrink, 1f, 1f - shrink, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(timeInMillis);
            scale.setFillEnabled(true);
            scale.setFillAfter(true);
        }
        set.addAnimation(move);
        set.addAnimation(scale);
        // Fill after on the set keeps the final offset and scale once the set ends.
        set.setFillAfter(true);
        set.setFillEnabled(true);
        view.startAnimation(set);

        if (movingAndScalingEndAction != null) {
            // The set is also attached with setAnimation inside this branch. The end action runs
            // through view.animate(), which has no property changes, given the set's duration.
            view.setAnimation(set);
            view.animate().setDuration(set.computeDurationHint()).withEndAction(movingAndScalingEndAction).start();
        }
    }

}
