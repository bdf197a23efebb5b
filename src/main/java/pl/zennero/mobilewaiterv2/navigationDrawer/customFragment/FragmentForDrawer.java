/*
 * Adds drawer sync to the titled fragment. Each time it resumes, it tells the host activity which
 * drawer menu item to mark, as well as the parent's title update.
 */
package pl.zennero.mobilewaiterv2.navigationDrawer.customFragment;

import android.content.Context;

public class FragmentForDrawer extends FragmentWithTitle {
    NavigationItemSelector navigationItemSelector;
    protected Integer menuItemId = 0;

    @Override
    public void onAttach(Context context) {
        // The host activity must implement NavigationItemSelector, or this cast throws
        // ClassCastException.
        navigationItemSelector = (NavigationItemSelector) context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        navigationItemSelector.updateSelectedItem(menuItemId);
    }

    public void prepareFragment(Integer menuItemId, String title) {
        super.prepareFragment(title);
        this.menuItemId = menuItemId;
    }
}
