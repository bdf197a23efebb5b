/*
 * Presenter for NewOrderFragment that navigates by handing new fragments to the injected
 * Messenger. It holds the fragment only between onAttach and onStop, which NewOrderFragment calls
 * from its own onStart and onStop.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder;

import android.support.v4.app.Fragment;

import javax.inject.Inject;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.screens.menu.MenuFragment;
import pl.zennero.mobilewaiterv2.screens.room.RoomFragment;

public class NewOrderFragmentPresenter implements FragmentPresenter {

    private NewOrderFragment fragment;
    private Messenger messenger;

    @Inject
    public NewOrderFragmentPresenter(Messenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public void onAttach(Fragment fragment) {
        // Throws ClassCastException for any fragment that is not a NewOrderFragment.
        this.fragment = (NewOrderFragment) fragment;
    }

    @Override
    public void onStop() {
        fragment = null;
    }

    public void goToRooms(){
        messenger.showFragment(new RoomFragment(), false);
    }

    public void goToMainMenu(){
        messenger.showFragment(new MenuFragment(), false);
    }
}
