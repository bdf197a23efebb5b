/*
 * Image button that cross-fades between drawables to show a loading cycle: startLoading shows an
 * animated loading drawable, then loadingSuccess or loadingFailure swaps to a result drawable. The
 * state field gates each step, so the result calls only act while LOADING. Every swap goes through
 * reloadAnimation, and success also schedules a return to the normal drawable.
 */
package pl.zennero.androidwidgets.Button;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.util.Log;

import pl.zennero.animator.AlphaAnimations;

public class LoadingButton extends AppCompatImageButton {
    static final String TAG = "LoadingButton";
    private long duration = 1000;
    /**
     * NONE is both the idle state and the state during the post-success delay that backToNormal
     * checks.
     */
    private State state = State.NONE;
    /**
     * Drawable resource ids; 0 means unset, and the state methods refuse to run on it.
     */
    private int loadingDrawable;
    private int successDrawable;
    private int failureDrawable;
    private int normalDrawable;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFailureDrawable(int failureDrawable) {
        this.failureDrawable = failureDrawable;
    }

    public void setLoadingDrawable(int loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public void setNormalDrawable(int normalDrawable) {
        this.normalDrawable = normalDrawable;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setSuccessDrawable(int successDrawable) {
        this.successDrawable = successDrawable;
    }

    public int getLoadingDrawable() {
        return loadingDrawable;
    }

    public int getSuccessDrawable() {
        return successDrawable;
    }

    public int getFailureDrawable() {
        return failureDrawable;
    }

    public int getNormalDrawable() {
        return normalDrawable;
    }

    public enum State {LOADING, SUCCESS, FAILURE, NONE}

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public LoadingButton(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public long getDuration() {
        return duration;
    }

    public State getState() {
        return state;
    }

    public void startLoading() {
        // Repeated calls while already loading are ignored, so the animation is not restarted.
        if (state != State.LOADING) {
            if (loadingDrawable != 0) {
                state = State.LOADING;
                reloadAnimation(loadingDrawable, true);
            } else
                Log.e(TAG, "Resource wasn't set");
        }
    }

    public void loadingSuccess() {
        // Result calls outside LOADING do nothing; a zero success drawable also does nothing,
        // without a log.
        if (state == State.LOADING) {
            if (successDrawable != 0) {
                if (normalDrawable != 0) {
                    // SUCCESS lasts only until backToNormal, which resets state to NONE right
                    // away.
                    state = State.SUCCESS;
                    reloadAnimation(successDrawable, false);
                    backToNormal();
                } else
                    Log.e(TAG, "Resource wasn't set");

            }
        }
    }

    public void loadingFailure() {
        if (state == State.LOADING) {
            if (failureDrawable != 0) {
                state = State.FAILURE;
                reloadAnimation(failureDrawable, false);
            } else
                Log.e(TAG, "Resource wasn't set");
        }
    }

    /**
     * Splits duration between fade-out and fade-in, e.g. 1000 ms gives 500 ms each; the image swap
     * happens in the callback passed to fadeOut.
     */
    public void reloadAnimation(int newDrawable, boolean animate) {
        AlphaAnimations.fadeOut(this, duration / 2, new Runnable() {
            @Override
            public void run() {
                setImageResource(newDrawable);
                // When animate is true the new drawable must be Animatable, otherwise the cast
                // throws.
                if (animate)
                    ((Animatable) getDrawable()).start();

                AlphaAnimations.fadeIn(LoadingButton.this, duration / 2, null);
            }
        });
    }

    private void backToNormal() {
        state = State.NONE;
        //delay normal drawable, unless loading has started again meanwhile
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == State.NONE) reloadAnimation(normalDrawable, false);
            }
        }, 2000);
    }
}
