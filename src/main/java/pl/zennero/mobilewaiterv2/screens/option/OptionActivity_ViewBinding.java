/*
 * Connects OptionActivity's tablay and menuPager fields to views looked up by id in a root view
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root.
 */
package pl.zennero.mobilewaiterv2.screens.option;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class OptionActivity_ViewBinding implements Unbinder {
  private OptionActivity target;

  @UiThread
  public OptionActivity_ViewBinding(OptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionActivity_ViewBinding(OptionActivity target, View source) {
    this.target = target;

    // This is a required lookup: if the id is absent or the view has another type, binding throws
    // an exception that names the field.
    target.tablay = Utils.findRequiredViewAsType(source, R.id.tablay, "field 'tablay'", TabLayout.class);
    target.menuPager = Utils.findRequiredViewAsType(source, R.id.table_pager, "field 'menuPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionActivity target = this.target;
    // unbind may run only once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablay = null;
    target.menuPager = null;
  }
}
