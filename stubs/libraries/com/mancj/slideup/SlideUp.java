/*
 * Stand-in for SlideUp of the SlideUp-Android library (com.mancj:SlideUp-Android), which no
 * reachable registry serves. Written from the app's calls: it shows and hides a panel view and
 * tells its listeners, without the sliding animation.
 */
package com.mancj.slideup;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SlideUp {

    private static final float AUTO_SLIDE_DURATION = 300;

    private final View sliderView;
    private final List<Listener> listeners = new ArrayList<>();

    public SlideUp(View sliderView) {
        this.sliderView = sliderView;
    }

    public void addSlideListener(Listener listener) {
        listeners.add(listener);
    }

    public void show() {
        sliderView.setVisibility(View.VISIBLE);
        notifyListeners(0, View.VISIBLE);
    }

    public void hide() {
        notifyListeners(100, View.GONE);
        sliderView.setVisibility(View.GONE);
    }

    public boolean isVisible() {
        return sliderView.getVisibility() == View.VISIBLE;
    }

    public float getAutoSlideDuration() {
        return AUTO_SLIDE_DURATION;
    }

    private void notifyListeners(float percent, int visibility) {
        for (Listener listener : listeners) {
            if (listener instanceof Listener.Slide) {
                ((Listener.Slide) listener).onSlide(percent);
            }
            if (listener instanceof Listener.Visibility) {
                ((Listener.Visibility) listener).onVisibilityChanged(visibility);
            }
        }
    }

    public interface Listener {
        interface Slide extends Listener {
            void onSlide(float percent);
        }

        interface Visibility extends Listener {
            void onVisibilityChanged(int visibility);
        }
    }
}
