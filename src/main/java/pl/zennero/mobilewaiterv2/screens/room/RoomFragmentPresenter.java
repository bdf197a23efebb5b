/*
 * Loads the rooms for RoomFragment and hands them back to it. A refresh first fetches order
 * headers through the Synchronizer, with one callback to synchronizeTablesWithOrders and one to
 * stopRefreshing. synchronizeTablesWithOrders reads the rooms from the database asynchronously and
 * passes them to doSynchronize. The single shared instance holds whichever fragment is attached
 * between onAttach and onStop, and it listens on the bus for RefreshTableListEvent only in that
 * span.
 */
package pl.zennero.mobilewaiterv2.screens.room;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import welvaro.com.github.snappyandroid.query.Select;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.zennero.androidwidgets.BaseInterfaces.FragmentPresenter;
import pl.zennero.coneydatabase.databaseHelper.AsyncDataBaseConnector;
import pl.zennero.coneydatabase.databaseHelper.DataDownloadCommand;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.Room;
import pl.zennero.mobilewaiterv2.synchronization.Synchronizer;

@Singleton
public class RoomFragmentPresenter implements FragmentPresenter {
    private RoomFragment fragment;
    private final Synchronizer synchronizer;
    private Bus bus;

    @Inject
    public RoomFragmentPresenter(Synchronizer synchronizer, Bus bus) {
        this.synchronizer = synchronizer;
        this.bus = bus;
    }

    @Override
    public void onAttach(Fragment fragment) {
        // Assumes a RoomFragment; any other Fragment throws ClassCastException.
        this.fragment = (RoomFragment) fragment;
        refreshTablesAndOrders(null);
        bus.register(this);
    }

    @Subscribe
    public void refreshTablesAndOrders(RefreshTableListEvent event) {
        // A null event comes from the fragment's own triggers; an event without a callback leaves
        // any stored callback in place.
        if (event != null && event.getCallback() != null) {
            fragment.setInitCallback(event.getCallback());
        }
        fragment.startRefreshing();
        // These strings match the names of methods below, so keep them in step when renaming.
        CCallback<RoomFragmentPresenter> synchronize = new CCallback<>("synchronizeTablesWithOrders", RoomFragmentPresenter.this);
        CCallback<RoomFragmentPresenter> callback = new CCallback<>("stopRefreshing", RoomFragmentPresenter.this);
        synchronizer.getOrderHeaders(synchronize, callback);
    }

    public void synchronizeTablesWithOrders() {
        CCallback<RoomFragmentPresenter> callback = new CCallback<>("doSynchronize", RoomFragmentPresenter.this, List.class);
        DataDownloadCommand<List<Room>> dataDownloadCommand = new DataDownloadCommand<List<Room>>() {
            @Override
            public List<Room> execute() throws SQLException {
                List<Room> rooms = new ArrayList<>();
                // pseudo-room with the waiter's own tables, shown before the real rooms
                Room myTableRoom = new Room();
                myTableRoom.setName("MOJE STOLIKI");
                myTableRoom.setId(-1L);
                myTableRoom.setPosition(10000);
                rooms.add(myTableRoom);

                // Appended after the pseudo-room and never re-sorted, so the pseudo-room is always
                // tab 0 whatever its position value; its 10000 is never compared with the real
                // rooms' positions.
                rooms.addAll(new Select().from(Room.class).orderBy("position").execute());

                return rooms;
            }
        };

        AsyncDataBaseConnector connector = new AsyncDataBaseConnector(dataDownloadCommand, callback);
        connector.execute();
    }

    public void doSynchronize(List rooms) {
        // Null after onStop, so rooms that finish loading after the fragment stopped are dropped.
        if (fragment != null) {
            fragment.initializeRooms(rooms);
        }
    }

    public void stopRefreshing() {
        if (fragment != null) {
            fragment.stopRefreshing();
        }
    }

    public void updateApp() {
        Uri uri = Uri.parse("https://apps.example/waiter.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the address in whatever app handles ACTION_VIEW for it.
        fragment.getContext().startActivity(intent);
    }

    @Override
    public void onStop() {
        fragment = null;
        bus.unregister(this);
    }
}
