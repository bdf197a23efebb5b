/*
 * Binds the fragment's availableIngredientsList field to the RecyclerView with id
 * available_ingredients_list inside a given view, and clears the field again on unbind. Each
 * instance can unbind only once: after the first call its target is null and a second call throws.
 */
package pl.zennero.mobilewaiterv2.screens.productSplit.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class AvailableIngredientsFragment_ViewBinding implements Unbinder {
  private AvailableIngredientsFragment target;

  @UiThread
  public AvailableIngredientsFragment_ViewBinding(AvailableIngredientsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if that id is missing or is not a RecyclerView. The string
    // names the field in that error message.
    target.availableIngredientsList = Utils.findRequiredViewAsType(source, R.id.available_ingredients_list, "field 'availableIngredientsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableIngredientsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the field makes any repeated unbind hit the check above.
    this.target = null;

    target.availableIngredientsList = null;
  }
}
