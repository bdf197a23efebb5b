/*
 * Binds the fragment's productsGroupRecyclerView from the inflated view on construction and clears
 * that field on unbind.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.productGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class ProductGroupFragment_ViewBinding implements Unbinder {
  private ProductGroupFragment target;

  @UiThread
  public ProductGroupFragment_ViewBinding(ProductGroupFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView, so the layout and
    // the field must agree.
    target.productsGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.productsGroupRecyclerView, "field 'productsGroupRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGroupFragment target = this.target;
    // unbind works once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsGroupRecyclerView = null;
  }
}
