/*
 * Ties a SlideUp panel to the button that opens it and, optionally, a BlurView behind it. The
 * Builder gathers these parts, and build registers SlideUp listeners for whichever parts were
 * given. As the panel slides, the blur view's alpha follows the slide. On show the button is
 * disabled and faded out, and the onShow callback runs once that fade finishes. When the panel
 * reports itself gone, the onHide callback runs, blur is switched off and the button fades back
 * in. The extra blur toggling only happens after setBlurBackgroundView(true), since the flag
 * starts false.
 */
package pl.zennero.androidwidgets.SlideUp;

import android.view.View;

import com.mancj.slideup.SlideUp;

import pl.zennero.androidwidgets.BlurView.BlurView;
import pl.zennero.animator.AlphaAnimations;

public class SlideUpController {

    /**
     * Controls only enabling and disabling blur; the alpha fading from the slide listener happens
     * whenever a blur view was given.
     */
    private boolean blurBackgroundView;


    private Runnable eventOnShow,eventOnHide;
    private SlideUp slideUp;
    private View activationButton;
    private BlurView blurView;

    public void setBlurBackgroundView(boolean blurBackgroundView) {
        this.blurBackgroundView = blurBackgroundView;
    }

    public boolean isBlurBackgroundView() {
        return blurBackgroundView;
    }

    /**
     * Only the Builder creates instances, so the listeners are always registered through build.
     */
    private SlideUpController(SlideUp slideUp, View activationButton,BlurView blurView) {
        this.slideUp = slideUp;
        this.activationButton = activationButton;
        this.blurView = blurView;
    }

    private void setOnShowEvent(Runnable eventOnShow) {
        this.eventOnShow = eventOnShow;
    }

    private void setOnHideEvent(Runnable eventOnHide) {
        this.eventOnHide = eventOnHide;
    }

    /**
     * Only added when an activation button exists, because doOnHide fades and re-enables that
     * button.
     */
    private void setVisibilityListener(boolean setVisibiltyListener) {
        if(setVisibiltyListener) {
            slideUp.addSlideListener(new SlideUp.Listener.Visibility() {
                @Override
                public void onVisibilityChanged(int visibility) {
                    if (visibility==View.GONE){
                        doOnHide();
                    }
                }
            });
        }
    }

    private void setSlideListener(boolean setSlideListener) {
        if(setSlideListener) {
            slideUp.addSlideListener(new SlideUp.Listener.Slide() {
                @Override
                public void onSlide(float percent) {
                    // A percent of 0 gives alpha 1 and 40 gives 0.6. Anything over 100 would go
                    // negative, so it is clamped to 0.
                    float alpha = (100 - percent) / 100;
                    if (alpha < 0)
                        alpha = 0;
                    blurView.setAlpha(alpha);
                }
            });
        }
    }

    /**
     * Runs the show actions straight after asking the panel to show, not from a listener; it needs
     * a non-null activation button.
     */
    public void show(){
        this.slideUp.show();
        doOnShow();
    }

    private void doOnShow() {

        if(blurBackgroundView && blurView != null){
            blurView.setBlurEnabled(true);
        }
        // Disabled first so it cannot be pressed while fading. Its fade lasts as long as the
        // panel's auto slide, so both finish together.
        activationButton.setEnabled(false);
        AlphaAnimations.fadeOut(activationButton, (long) slideUp.getAutoSlideDuration(), new Runnable() {
            @Override
            public void run() {
                // Handed to the fade-out as its callback, so the onShow action follows the button
                // animation.
                if(eventOnShow!=null)
                    eventOnShow.run();
            }
        });
    }

    /**
     * Hide actions are not run here but from the visibility listener once the panel reaches GONE,
     * so a hide started any other way triggers them too.
     */
    public void hide(){
        this.slideUp.hide();

    }

    private void doOnHide() {

        // The onHide callback runs before blur is turned off and before the button starts fading
        // back in.
        if(eventOnHide!=null)
            eventOnHide.run();
        if(blurBackgroundView && blurView != null){
            blurView.setBlurEnabled(false);
        }
        AlphaAnimations.fadeIn(activationButton, (long) slideUp.getAutoSlideDuration(), new Runnable() {
            @Override
            public void run() {
                // Re-enabling waits for the fade-in callback, mirroring the disable done before
                // the fade-out.
                activationButton.setEnabled(true);
            }
        });
    }

    public boolean isVisible(){
        return this.slideUp.isVisible();
    }

    public static class Builder {

        SlideUp slideUp;
        private View activationButton;
        private BlurView blurView;
        private Runnable doOnHide,doOnShow;

        private boolean setVisibiltyListener,setSlideListener;

        public Builder(SlideUp slideUp) {
            this.slideUp = slideUp;
        }

        /**
         * Passing null also turns off the visibility listener; the last call decides.
         */
        public Builder activationButton(View view){
            if(view!=null){
                setVisibiltyListener=true;
            }else {
               setVisibiltyListener=false;
            }
            this.activationButton = view;
            return this;
        }

        /**
         * A non-null view turns on the slide listener that fades it; null turns it off.
         */
        public Builder blurView(BlurView view){
            if(view!=null){
                setSlideListener=true;
            }else {
                setSlideListener=false;
            }
            this.blurView = view;
            return this;
        }

        public Builder onHide(Runnable onHide){
            this.doOnHide = onHide;
            return this;
        }

        public Builder onShow(Runnable onShow){
            this.doOnShow = onShow;
            return this;
        }

        /**
         * Each build registers new listeners on the given SlideUp. The callbacks are stored
         * afterwards, which works because the listeners read them only when events fire.
         */
        public SlideUpController build(){
            SlideUpController slideUpController = new SlideUpController(slideUp,activationButton,blurView);
            slideUpController.setSlideListener(setSlideListener);
            slideUpController.setVisibilityListener(setVisibiltyListener);

            slideUpController.setOnHideEvent(doOnHide);
            slideUpController.setOnShowEvent(doOnShow);

            return slideUpController;
        }


    }
}
