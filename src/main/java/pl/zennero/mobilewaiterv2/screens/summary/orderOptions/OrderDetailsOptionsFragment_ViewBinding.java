/*
 * Finds the RecyclerView with id orderDetailsOptions in the given root view and assigns it to the
 * fragment, failing through findRequiredViewAsType if the view is missing or of another type.
 * unbind clears both the fragment's field and the stored target.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderOptions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class OrderDetailsOptionsFragment_ViewBinding implements Unbinder {
  private OrderDetailsOptionsFragment target;

  @UiThread
  public OrderDetailsOptionsFragment_ViewBinding(OrderDetailsOptionsFragment target, View source) {
    this.target = target;

    target.orderDetailsOptions = Utils.findRequiredViewAsType(source, R.id.orderDetailsOptions, "field 'orderDetailsOptions'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsOptionsFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's RecyclerView reference so the destroyed view hierarchy is no longer
    // held through this field.
    target.orderDetailsOptions = null;
  }
}
