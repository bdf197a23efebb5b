/*
 * Presenter contract: attaches to an AppCompatActivity view, then is stopped.
 */
package pl.zennero.androidwidgets.BaseInterfaces;

import android.support.v7.app.AppCompatActivity;

public interface Presenter {
    void onAttach(AppCompatActivity view);

    void onStop();
}
