/*
 * Shows one tab per room, each paging to a table list, and leaves all loading to the presenter.
 * Starting the fragment attaches the presenter, which begins a refresh and later calls back with
 * startRefreshing, then initializeRooms with the rooms or stopRefreshing. Swipe-to-refresh and the
 * order-filter switch both start the same refresh. The selected tab index sits in a static field,
 * so it survives each adapter rebuild and each new fragment instance.
 */
package pl.zennero.mobilewaiterv2.screens.room;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.Room;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.navigationDrawer.customFragment.FragmentForDrawer;

public class RoomFragment extends FragmentForDrawer {
    /**
     * Static, so it outlives this fragment instance and is shared by every RoomFragment.
     */
    private static int lastSelectedTabRoomPosition = 0;

    @BindView(R.id.tablay)
    TabLayout tablay;
    @BindView(R.id.room_progress_bar)
    ProgressBar roomProgressBar;
    @BindView(R.id.table_pager)
    ViewPager tablePager;
    @BindView(R.id.table_refresh_layout)
    SwipeRefreshLayout tableRefreshLayout;
    @Inject
    RoomFragmentPresenter presenter;
    Unbinder unbinder;
    @Inject
    Bus bus;
    /**
     * Set by the presenter from a RefreshTableListEvent, then run and cleared on the next
     * initializeRooms.
     */
    private CCallback<?> callback;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room, container, false);
        unbinder = ButterKnife.bind(this, view);
        App.component.inject(this);

        tableRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A null event stores no callback and only reloads tables and orders.
                presenter.refreshTablesAndOrders(null);
            }
        });
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.room_fragment_menu, menu);
        MenuItem item = menu.findItem(R.id.myOrders);

        SwitchCompat switchCompat = item.getActionView().findViewById(R.id.switchForActionBar);
        // The switch mirrors the global App.onlyMyOrders flag; flipping it writes the flag first,
        // then reloads.
        switchCompat.setChecked(App.onlyMyOrders);

        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                App.onlyMyOrders = isChecked;
                presenter.refreshTablesAndOrders(null);
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnBool = false;
        if (item.getItemId() == R.id.updateApp) {
            presenter.updateApp();
            returnBool = true;
        } else {
            returnBool = super.onOptionsItemSelected(item);
        }
        return returnBool;
    }

    @Override
    public void onStart() {
        super.onStart();
        String title = getString(R.string.tables);
        // With a current order the title becomes the fixed text, plus the table's name when a
        // table is set; for example, table "5" gives "BUFOR 5".
        if (App.currentOrder != null) {
            title = "BUFOR";
            if (App.currentTable!=null){
                title+=" "+ App.currentTable.getName();
            }
        }
        prepareFragment(R.id.rooms, title);
        // Attaching starts the first load and registers the presenter on the bus; onStop undoes
        // both.
        presenter.onAttach(this);
    }

    public void initializeRooms(List<Room> rooms) {
        // The user's tab is saved before the adapter is replaced, since setupWithViewPager
        // rebuilds every tab from the new adapter.
        if (tablay.getSelectedTabPosition() >= 0) lastSelectedTabRoomPosition = tablay.getSelectedTabPosition();
        stopRefreshing();
        tablePager.setVisibility(View.VISIBLE);
        RoomViewPagerAdapter adapter = new RoomViewPagerAdapter(getChildFragmentManager(), rooms);
        tablePager.setAdapter(adapter);
        tablay.setupWithViewPager(tablePager);
        // The remembered tab is gone when the rooms came back fewer; the first tab stays selected.
        TabLayout.Tab lastSelectedTab = tablay.getTabAt(lastSelectedTabRoomPosition);
        if (lastSelectedTab != null) lastSelectedTab.select();
        // The callback runs at most once, only after the tabs exist and the remembered tab is
        // reselected.
        if (callback != null) {
            callback.execute();
            callback = null;
        }
    }

    @Override
    public void onStop() {
        // no tab is selected (-1) while the rooms are still loading
        if (tablay.getSelectedTabPosition() >= 0) lastSelectedTabRoomPosition = tablay.getSelectedTabPosition();
        super.onStop();
        // The presenter drops its fragment reference here, so results that arrive later are
        // ignored instead of reaching this fragment.
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four view fields bound in onCreateView.
        unbinder.unbind();
    }

    public void stopRefreshing() {
        tableRefreshLayout.setRefreshing(false);
        roomProgressBar.setVisibility(View.GONE);
    }

    public void setInitCallback(CCallback<?> callback) {
        this.callback = callback;
    }

    /**
     * Does not start the swipe spinner, which the swipe gesture shows on its own; stopRefreshing
     * hides both.
     */
    public void startRefreshing() {
        tablePager.setVisibility(View.GONE);
        roomProgressBar.setVisibility(View.VISIBLE);
    }
}
