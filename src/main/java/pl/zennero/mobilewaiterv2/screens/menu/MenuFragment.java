/*
 * Main menu screen with four tiles: logout, sell, settings and tables. The view is bound and the
 * fragment injected when the view is created. Each onStart sets the title, clears the click lock
 * and shows or hides the sell and table tiles from the static Settings flags. A click takes the
 * lock, plays a scale animation on the tile and hands its action to ScaleAnimations.click as a
 * Runnable. That action posts a LogoutActionEvent on the bus, starts an activity, or asks the
 * Messenger to show another fragment.
 */
package pl.zennero.mobilewaiterv2.screens.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import pl.zennero.animator.ScaleAnimations;
import pl.zennero.messenger.messages.Messenger;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.events.LogoutActionEvent;
import pl.zennero.mobilewaiterv2.items.Settings;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.FragmentForDrawer;
import pl.zennero.mobilewaiterv2.screens.newOrder.NewOrderFragment;
import pl.zennero.mobilewaiterv2.screens.option.OptionActivity;
import pl.zennero.mobilewaiterv2.screens.room.RoomFragment;
import pl.zennero.mobilewaiterv2.screens.summary.NewOrderAndSummaryActivity;

public class MenuFragment extends FragmentForDrawer {

    @BindView(R.id.layout)
    RelativeLayout layout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it holds the
     * bindings of the current view only.
     */
    Unbinder unbinder;
    @BindView(R.id.menu_table)
    FrameLayout menuTable;
    @BindView(R.id.menu_sell)
    FrameLayout menuSell;
    @BindView(R.id.menu_settings)
    FrameLayout menuSettings;
    @BindView(R.id.menu_logout)
    FrameLayout menuLogout;
    @BindView(R.id.logo_text)
    ImageView logoText;
    @BindView(R.id.circle_test)
    FrameLayout circleTest;
    @Inject
    Messenger messenger;
    @Inject
    Bus bus;
    /**
     * Set by the first accepted click and cleared only in onStart, so once a tile is chosen every
     * later click is ignored until the fragment starts again.
     */
    private boolean lock;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binding comes first so the view fields exist; injection then fills messenger and bus,
        // which the click actions use.
        unbinder = ButterKnife.bind(this, view);
        App.component.inject(this);
        return view;
    }

    private void refreshButtons(){
        // INVISIBLE rather than GONE keeps each hidden tile's space in the layout, so the other
        // tiles stay where they are when a feature is off.
        menuSell.setVisibility(Settings.fiscalization ? View.VISIBLE : View.INVISIBLE);
        menuTable.setVisibility(Settings.tablesVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen re-reads the Settings flags and makes
        // the tiles clickable again.
        prepareFragment(getString(R.string.main_menu));
        unlockButtons();
        refreshButtons();
    }

    private void unlockButtons() {
        lock = false;
    }

    @OnClick({R.id.menu_logout, R.id.menu_sell, R.id.menu_settings, R.id.menu_table})
    public void onViewClicked(View view) {
        if (!lock) {
            // The lock is taken before the animation begins, so a second tap during the animation
            // cannot run an action twice.
            lock = true;
            switch (view.getId()) {
                case R.id.menu_logout:
                    ScaleAnimations.click(menuLogout, 150, 20, new Runnable() {
                        @Override
                        public void run() {
                            bus.post(new LogoutActionEvent());
                        }
                    });
                    break;
                case R.id.menu_sell:
                    ScaleAnimations.click(menuSell, 150, 20, new Runnable() {
                        @Override
                        public void run() {
                            // The isTablet boolean resource picks the path: on tablets a separate
                            // order-and-summary activity is started, otherwise the order fragment
                            // is shown through the Messenger.
                            if(getContext().getResources().getBoolean(R.bool.isTablet)){
                                Intent intent = new Intent(getActivity(), NewOrderAndSummaryActivity.class);
                                getActivity().startActivity(intent);
                            }else {
                                messenger.showFragment(new NewOrderFragment(), false);
                            }
                        }
                    });
                    break;
                case R.id.menu_settings:
                    ScaleAnimations.click(menuSettings, 150, 20, new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getActivity(), OptionActivity.class);
                            intent.putExtra("showDbOptions",true);
                            getActivity().startActivity(intent);
                        }
                    });
                    break;
                case R.id.menu_table:
                    ScaleAnimations.click(menuTable, 150, 20, new Runnable() {
                        @Override
                        public void run() {
                            messenger.showFragment(new RoomFragment(), false);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view is not kept reachable; the next
        // onCreateView makes a fresh binding.
        unbinder.unbind();
    }
}
