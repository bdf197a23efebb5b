/*
 * Binds the fragment's ingredients_list view to its ingredientsList field on construction and sets
 * the field back to null on unbind.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.ingredients;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class IngredientsFragment_ViewBinding implements Unbinder {
  private IngredientsFragment target;

  @UiThread
  public IngredientsFragment_ViewBinding(IngredientsFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or it is not a RecyclerView.
    target.ingredientsList = Utils.findRequiredViewAsType(source, R.id.ingredients_list, "field 'ingredientsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IngredientsFragment target = this.target;
    // The target is cleared before the field, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ingredientsList = null;
  }
}
