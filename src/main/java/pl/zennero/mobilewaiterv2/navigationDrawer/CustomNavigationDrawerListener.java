/*
 * Maps taps on navigation drawer items to presenter calls. Fragment screens go through
 * presenter.onMenuItemClicked with the fragment's simple class name as its tag. The options entry
 * starts a separate activity, and logout posts LogoutActionEvent on the bus. Nothing happens
 * unless the presenter's activity is a MainActivity.
 */
package pl.zennero.mobilewaiterv2.navigationDrawer;

import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.squareup.otto.Bus;

import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.events.LogoutActionEvent;
import pl.zennero.mobilewaiterv2.screens.MainActivity;
import pl.zennero.mobilewaiterv2.screens.menu.MenuFragment;
import pl.zennero.mobilewaiterv2.screens.newOrder.NewOrderFragment;
import pl.zennero.mobilewaiterv2.screens.option.OptionActivity;
import pl.zennero.mobilewaiterv2.screens.room.RoomFragment;

public class CustomNavigationDrawerListener implements
        NavigationView.OnNavigationItemSelectedListener {
    private NavigationDrawerPresenter presenter;
    private final Bus bus;

    public CustomNavigationDrawerListener(NavigationDrawerPresenter navigationDrawerPresenter, Bus bus) {

        this.presenter = navigationDrawerPresenter;
        this.bus = bus;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // In any other activity every item falls through to return false, so the tap is ignored.
        if (presenter.getActivity() instanceof MainActivity) {
            switch (item.getItemId()) {
                case (R.id.main_site):
                    // The simple class name doubles as the fragment tag, letting FragmentValidator
                    // find an earlier instance by that tag.
                    presenter.onMenuItemClicked(MenuFragment.class, MenuFragment.class.getSimpleName());
                    return true;
                case (R.id.rooms):
                    presenter.onMenuItemClicked(RoomFragment.class, RoomFragment.class.getSimpleName());
                    return true;
                case (R.id.options):
                    presenter.onMenuItemClicked(OptionActivity.class);
                    return true;
                case R.id.newOrder:
                    presenter.onMenuItemClicked(NewOrderFragment.class, NewOrderFragment.class.getSimpleName());
                    return true;
                // After posting and closing the drawer, control falls out of the switch and
                // returns false, so logout is not shown as the selected item.
                case R.id.logout:
                    bus.post(new LogoutActionEvent());
                    presenter.closeDrawer();

            }
        }

        return false;
    }
}
