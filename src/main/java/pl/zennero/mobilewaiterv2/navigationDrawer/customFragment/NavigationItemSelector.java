/*
 * Implemented by the host activity to mark the drawer menu item with the given id as selected.
 */
package pl.zennero.mobilewaiterv2.navigationDrawer.customFragment;

public interface NavigationItemSelector {
    void updateSelectedItem(Integer tag);
}
