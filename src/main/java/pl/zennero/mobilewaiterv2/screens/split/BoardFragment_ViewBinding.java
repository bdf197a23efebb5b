/*
 * Looks up the board fragment's cancel and confirm buttons in the given root view and stores them
 * on the fragment. A click on either goes through a debouncing listener to the fragment's single
 * onViewClicked method, with the clicked view. Both lookups are required, so a layout lacking
 * either id fails here.
 */
package pl.zennero.mobilewaiterv2.screens.split;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class BoardFragment_ViewBinding implements Unbinder {
  private BoardFragment target;

  private View cancelButtonView;
  private View confirmButtonView;

  @UiThread
  public BoardFragment_ViewBinding(final BoardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onViewClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButton = null;
    target.confirmButton = null;

    // Listeners are removed through the saved views, because the fragment's own button fields were
    // already nulled above.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
