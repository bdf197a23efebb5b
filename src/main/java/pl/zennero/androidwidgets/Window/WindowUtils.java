package pl.zennero.androidwidgets.Window;

import android.animation.ValueAnimator;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import pl.zennero.animator.colorUtils.ColorChanger;

public class WindowUtils {

    /**
     * Set custom status bar
     * @param activity activity
     * @param colorResource color resource id
     * @see android.support.v4.content.ContextCompat#getColor
     */
    public static void setStatusBarColorFromRes(AppCompatActivity activity, int colorResource) {
        Window window = activity.getWindow();

        // setStatusBarColor exists only from Lollipop, so older versions leave the status bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(activity, colorResource));
        }
    }

    /**
     * Set custom status bar
     * @param activity activity
     * @param color color
     */
    public static void setStatusBarColor(AppCompatActivity activity, int color) {
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * This will start color transition animation of status bar
     * @param activity activity
     * @param duration animation duration
     * @param startColor color at the start
     * @param endColor color at the end
     */
    public static void setStatusBarColorWithAnimation(AppCompatActivity activity, int duration, final int startColor, final int endColor) {
        final Window window = activity.getWindow();

        // Animates a fraction from 0 to 1 that blends startColor into endColor. The duration is in
        // milliseconds.
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A fraction of 0.5 gives a colour halfway between the two.
                float position = animation.getAnimatedFraction();
                int blended = ColorChanger.blendColors(startColor, endColor, position);

                // Before Lollipop the animator still runs but changes nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(blended);
                }
            }
        });
        anim.setDuration(duration).start();
    }
}
