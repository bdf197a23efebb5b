/*
 * Binds the split-product activity's toolbar from its layout and clears it again on unbind. The
 * one-argument constructor looks the view up in the window's decor view.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class SplitProductActivity_ViewBinding implements Unbinder {
  private SplitProductActivity target;

  @UiThread
  public SplitProductActivity_ViewBinding(SplitProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplitProductActivity_ViewBinding(SplitProductActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplitProductActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
