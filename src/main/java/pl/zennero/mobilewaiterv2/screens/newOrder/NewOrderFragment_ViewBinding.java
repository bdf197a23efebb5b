/*
 * Binds and releases NewOrderFragment's two container views. The constructor looks up both ids in
 * the inflated view and throws if either view is missing or is not a FrameLayout; unbind sets both
 * fields back to null.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class NewOrderFragment_ViewBinding implements Unbinder {
  private NewOrderFragment target;

  @UiThread
  public NewOrderFragment_ViewBinding(NewOrderFragment target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.top_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.botFragmentContainer = Utils.findRequiredViewAsType(source, R.id.bot_fragment_container, "field 'botFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderFragment target = this.target;
    // A binding can be released only once; a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.botFragmentContainer = null;
  }
}
