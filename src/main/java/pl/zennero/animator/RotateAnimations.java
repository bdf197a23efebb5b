package pl.zennero.animator;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Class representing rotation based animations.
 *
 * @see RotateAnimation
 */
public class RotateAnimations {

    /**
     * Rotation where animation considers only going from one angle to another.
     *
     * @param view            view to animate
     * @param animationTime   rotation time in milliseconds
     * @param fromDegrees     start degree
     * @param toDegrees       end degree
     * @param animationEndRun task to be executed after the animation is done
     */
    public static void rotate(View view, long animationTime, float fromDegrees, float toDegrees, Runnable animationEndRun) {
        // Pivot 0.5 / 0.5 relative to self rotates the view about its own center.
        RotateAnimation rotation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(animationTime);
        // Fill after keeps the view at toDegrees once the rotation ends.
        rotation.setFillAfter(true);
        rotation.setFillEnabled(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(rotation);
        // With a task, the rotation is also attached with setAnimation, and the task runs through
        // the end action of view.animate(), given the rotation's duration.
        if (animationEndRun != null) {
            view.setAnimation(rotation);
            view.animate().setDuration(rotation.computeDurationHint()).withEndAction(animationEndRun).start();
        }
    }

    /**
     * Shivering animation inside the given angle range with left inclination first.
     *
     * @param view            view to animate
     * @param animationTime   shivering time in milliseconds
     * @param degreeDiff      angle in degrees from where view is shivering
     * @param animationEndRun task to be executed after the animation is done
     */
    public static void shiver(View view, long animationTime, float degreeDiff, Runnable animationEndRun) {
        // true shares the set's interpolator, so the LinearInterpolator below replaces each
        // child's own interpolator.
        AnimationSet set = new AnimationSet(true);
        // No fill after: the view returns to its unrotated state when the set ends.
        set.setFillAfter(false);
        set.setInterpolator(new LinearInterpolator());
        // Eight steps share the time. Integer division means 800 ms gives 100 ms per step, and
        // anything under 8 ms gives 0.
        long singleAnimationTime = animationTime / 8;
        long offset = 0;
        // first left inclination
        Animation shiveringAnimation1 = new RotateAnimation(
                0,
                degreeDiff,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        shiveringAnimation1.setDuration(singleAnimationTime);
        shiveringAnimation1.setFillAfter(false);
        shiveringAnimation1.setStartOffset(offset);

        // back to straight position
        offset += singleAnimationTime - 15;
        Animation shiveringAnimation2 = new RotateAnimation(
                degreeDiff,
                0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        shiveringAnimation2.setDuration(singleAnimationTime);
        shiveringAnimation2.setFillAfter(false);
        shiveringAnimation2.setStartOffset(offset);

        // right inclination
        offset += singleAnimationTime - 15;
        Animation shiveringAnimation3 = new RotateAnimation(
                0,
                -degreeDiff,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        shiveringAnimation3.setDuration(singleAnimationTime);
        shiveringAnimation3.setFillAfter(false);
        shiveringAnimation3.setStartOffset(offset);

        // back to straight position
        offset += singleAnimationTime - 15;
        Animation shiveringAnimation4 = new RotateAnimation(
                -degreeDiff,
                0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        shiveringAnimation4.setDuration(singleAnimationTime);
        shiveringAnimation4.setFillAfter(false);
        shiveringAnimation4.setStartOffset(offset);
        // second move
        // first left inclination
        offset += singleAnimationTime - 15;
        Animation shiveringAnimation5 = new RotateAnimation(
                0,
                degreeDiff / 2,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        shiveringAnimation5.setDuration(singleAnimationTime);
        shiveringAnimation5.setFillAfter(false);
        shiveringAnimation5.setStartOffset(offset);

        // back to straight position
        offset += singleAnimationTime - 15;
        Animation shiveringAnimation6 = new RotateAnimation(
                degreeDiff / 2,
                0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        shiveringAnimation6.setDuration(singleAnimationTime);
        shiveringAnimation6.setFillAfter(false);
        shiveringAnimation6.setStartOffset(offset);

        // right inclination
        offset += singleAnimationTime - 15;
        Animation shiveringAnimation7 = new RotateAnimation(
                0,
                -degreeDiff / 2,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        shiveringAnimation7.setDuration(singleAnimationTime);
        shiveringAnimation7.setFillAfter(false);
        shiveringAnimation7.setStartOffset(offset);

        // back to straight position
        offset += singleAnimationTime - 15;
        Animation shiveringAnimation8 = new RotateAnimation(
                -degreeDiff / 2,
                0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        shiveringAnimation8.setDuration(singleAnimationTime);
        shiveringAnimation8.setFillAfter(false);
        shiveringAnimation8.setStartOffset(offset);
        // Run order comes from the start offsets set above, not from the order the children are
        // added.
        set.addAnimation(shiveringAnimation1);
        set.addAnimation(shiveringAnimation2);
        set.addAnimation(shiveringAnimation3);
        set.addAnimation(shiveringAnimation4);
        set.addAnimation(shiveringAnimation5);
        set.addAnimation(shiveringAnimation6);
        set.addAnimation(shiveringAnimation7);
        set.addAnimation(shiveringAnimation8);
        view.startAnimation(set);
        if (animationEndRun != null) {
            view.setAnimation(set);
            // The end task runs through view.animate(), which has no property changes set here,
            // given the set's duration, so it runs once the last child has played.
            view.animate().setDuration(set.computeDurationHint()).withEndAction(animationEndRun).start();
        }
    }
}
