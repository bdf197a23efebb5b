/*
 * Implemented by the host activity to show the title passed by a fragment.
 */
package pl.zennero.mobilewaiterv2.navigationDrawer.customFragment;

public interface TitleSelector {
    void updateTitle(String title);
}
