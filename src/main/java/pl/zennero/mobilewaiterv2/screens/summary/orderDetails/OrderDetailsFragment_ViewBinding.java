/*
 * Binds the order details list and the order comment text view from the fragment's root view, and
 * nulls both on unbind. Both ids are required, so a layout without either one fails at binding
 * time. A second unbind throws.
 */
package pl.zennero.mobilewaiterv2.screens.summary.orderDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  private OrderDetailsFragment target;

  @UiThread
  public OrderDetailsFragment_ViewBinding(OrderDetailsFragment target, View source) {
    this.target = target;

    target.productsRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderDetailsRecyclerView, "field 'productsRecyclerView'", RecyclerView.class);
    target.orderComment = Utils.findRequiredViewAsType(source, R.id.orderComment, "field 'orderComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.productsRecyclerView = null;
    target.orderComment = null;
  }
}
