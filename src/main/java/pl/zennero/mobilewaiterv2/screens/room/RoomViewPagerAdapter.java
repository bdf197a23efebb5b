/*
 * Pages one TableFragment per room and uses the room names as tab titles.
 */
package pl.zennero.mobilewaiterv2.screens.room;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import pl.zennero.general.items.Room;
import pl.zennero.mobilewaiterv2.screens.room.table.TableFragment;

public class RoomViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied; its order decides both page order and tab order.
     */
    private List<Room> rooms;

    public RoomViewPagerAdapter(FragmentManager fm, List<Room> titles) {
        super(fm);
        this.rooms = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle =new Bundle();
        // Each page gets its room's id under "roomId", so the pseudo-room's page receives -1.
        bundle.putLong("roomId", rooms.get(position).getId());
        // A fresh fragment is built each time the pager asks for this position.
        TableFragment tables = new TableFragment();
        tables.setArguments(bundle);
        return tables;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rooms.get(position).getName();
    }
}
