package pl.zennero.androidwidgets.BaseInterfaces;

import android.support.v4.app.Fragment;

/**
 * Interface for presenters that want to control their Fragments
 */
public interface FragmentPresenter {
    /**
     * Receives the Fragment this presenter will control.
     */
    void onAttach(Fragment view);

    void onStop();
}
