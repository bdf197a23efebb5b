/*
 * ButterKnife binding for DbOptionFragment. It finds the database text view and two buttons, and
 * sends clicks on both buttons to the fragment's single onViewClicked. It keeps its own references
 * to the two buttons so unbind can remove their listeners. Calling unbind nulls the fragment's
 * fields, clears the listeners and drops the references. A second call throws.
 */
package pl.zennero.mobilewaiterv2.screens.option.dbOption;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class DbOptionFragment_ViewBinding implements Unbinder {
  private DbOptionFragment target;

  private View downloadAllOptionButtonView;
  private View clearAllOptionButtonView;

  @UiThread
  public DbOptionFragment_ViewBinding(final DbOptionFragment target, View source) {
    this.target = target;

    View view;
    target.databaseTextView = Utils.findRequiredViewAsType(source, R.id.database_text_view, "field 'databaseTextView'", TextView.class);
    // Found once and then cast, so the same view fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.download_all_button, "field 'downloadAllOptionButton' and method 'onViewClicked'");
    target.downloadAllOptionButton = Utils.castView(view, R.id.download_all_button, "field 'downloadAllOptionButton'", Button.class);
    // Kept here because the fragment's own field is nulled in unbind before the listener is
    // removed.
    downloadAllOptionButtonView = view;
    // Debounced, so a double tap reaches onViewClicked once; the fragment tells the buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all_option_button, "field 'clearAllOptionButton' and method 'onViewClicked'");
    target.clearAllOptionButton = Utils.castView(view, R.id.clear_all_option_button, "field 'clearAllOptionButton'", Button.class);
    clearAllOptionButtonView = view;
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
    // target doubles as the bound flag, so a second unbind throws.
    DbOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.databaseTextView = null;
    target.downloadAllOptionButton = null;
    target.clearAllOptionButton = null;

    // Clearing the listener drops its captured reference to the fragment.
    downloadAllOptionButtonView.setOnClickListener(null);
    downloadAllOptionButtonView = null;

    clearAllOptionButtonView.setOnClickListener(null);
    clearAllOptionButtonView = null;
  }
}
