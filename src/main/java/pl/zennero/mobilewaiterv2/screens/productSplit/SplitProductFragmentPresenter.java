/*
 * Turns the split screen's confirm action into a SaveIngredientsEvent on the shared Otto bus. It
 * keeps a fragment reference between onAttach and onStop, but postSaveEvent uses only the bus.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit;

import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.mobilewaiterv2.events.SaveIngredientsEvent;

public class SplitProductFragmentPresenter implements FragmentPresenter {

    private SplitProductFragment fragment;
    private Bus bus;
    @Inject
    public SplitProductFragmentPresenter(Bus bus) {
        this.bus = bus;
    }

    @Override
    public void onAttach(Fragment fragment) {
        this.fragment = (SplitProductFragment) fragment;
    }

    @Override
    public void onStop() {
        fragment = null;
    }

    public void postSaveEvent() {
        // Otto hands the event to whatever objects are registered on this bus for
        // SaveIngredientsEvent.
        bus.post(new SaveIngredientsEvent());
    }
}
