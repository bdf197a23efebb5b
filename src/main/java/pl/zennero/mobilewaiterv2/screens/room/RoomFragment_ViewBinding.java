/*
 * Binds RoomFragment's four view fields to the views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package pl.zennero.mobilewaiterv2.screens.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class RoomFragment_ViewBinding implements Unbinder {
  private RoomFragment target;

  @UiThread
  public RoomFragment_ViewBinding(RoomFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and it names the field
    // in the message.
    target.tablay = Utils.findRequiredViewAsType(source, R.id.tablay, "field 'tablay'", TabLayout.class);
    target.roomProgressBar = Utils.findRequiredViewAsType(source, R.id.room_progress_bar, "field 'roomProgressBar'", ProgressBar.class);
    target.tablePager = Utils.findRequiredViewAsType(source, R.id.table_pager, "field 'tablePager'", ViewPager.class);
    target.tableRefreshLayout = Utils.findRequiredViewAsType(source, R.id.table_refresh_layout, "field 'tableRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomFragment target = this.target;
    // A second unbind throws, because the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the fragment holds no views after its view is destroyed.
    target.tablay = null;
    target.roomProgressBar = null;
    target.tablePager = null;
    target.tableRefreshLayout = null;
  }
}
