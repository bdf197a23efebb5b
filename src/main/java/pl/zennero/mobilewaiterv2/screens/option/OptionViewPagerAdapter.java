/*
 * Pager adapter over two parallel lists. Position n shows fragments.get(n) with the tab title
 * titles.get(n).
 */
package pl.zennero.mobilewaiterv2.screens.option;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One tab per option fragment; titles and fragments are matched by index.
 */
public class OptionViewPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public OptionViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments only.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, or this throws
        // IndexOutOfBoundsException for the last tabs.
        return titles.get(position);
    }
}
