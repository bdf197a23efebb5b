/*
 * ButterKnife binding for MenuFragment. It finds the layout and four menu tiles and sends all four
 * tile clicks to the fragment's single onViewClicked. It keeps its own reference to each tile so
 * unbind can remove the listeners. Calling unbind nulls the fragment's fields, clears those
 * listeners and drops the references. A second call throws.
 */
package pl.zennero.mobilewaiterv2.screens.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  private View menuTableView;
  private View menuSellView;
  private View menuSettingsView;
  private View menuLogoutView;

  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // The view is found first and then cast, so one lookup serves both the field and the click
    // listener, and the error text names both.
    view = Utils.findRequiredView(source, R.id.menu_table, "field 'menuTable' and method 'onViewClicked'");
    target.menuTable = Utils.castView(view, R.id.menu_table, "field 'menuTable'", FrameLayout.class);
    // The reference is kept here because the fragment's field is nulled in unbind before the
    // listener is removed.
    menuTableView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tiles call the same method with the clicked view, which lets the fragment tell
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sell, "field 'menuSell' and method 'onViewClicked'");
    target.menuSell = Utils.castView(view, R.id.menu_sell, "field 'menuSell'", FrameLayout.class);
    menuSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_settings, "field 'menuSettings' and method 'onViewClicked'");
    target.menuSettings = Utils.castView(view, R.id.menu_settings, "field 'menuSettings'", FrameLayout.class);
    menuSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_logout, "field 'menuLogout' and method 'onViewClicked'");
    target.menuLogout = Utils.castView(view, R.id.menu_logout, "field 'menuLogout'", FrameLayout.class);
    menuLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logoText = Utils.findRequiredViewAsType(source, R.id.logo_text, "field 'logoText'", ImageView.class);
    target.circleTest = Utils.findRequiredViewAsType(source, R.id.circle_test, "field 'circleTest'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // target serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.menuTable = null;
    target.menuSell = null;
    target.menuSettings = null;
    target.menuLogout = null;
    target.logoText = null;
    target.circleTest = null;

    // Removing the listener drops the inner class's reference to the fragment, which the view
    // would otherwise still hold.
    menuTableView.setOnClickListener(null);
    menuTableView = null;

    menuSellView.setOnClickListener(null);
    menuSellView = null;

    menuSettingsView.setOnClickListener(null);
    menuSettingsView = null;

    menuLogoutView.setOnClickListener(null);
    menuLogoutView = null;
  }
}
