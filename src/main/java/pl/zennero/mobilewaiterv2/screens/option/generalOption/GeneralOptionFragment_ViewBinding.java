/*
 * Wires GeneralOptionFragment's view fields to views found by id in a given root and hooks four
 * confirm buttons to the fragment's onViewClicked. The constructor does every lookup at once, so
 * all listed ids must exist with matching types. unbind then nulls the fields and removes the
 * click listeners. Each button view is also kept in a field here so that unbind can still reach it
 * after the target's fields are cleared.
 */
package pl.zennero.mobilewaiterv2.screens.option.generalOption;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.zennero.mobilewaiterv2.R;

public class GeneralOptionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private GeneralOptionFragment target;

  /**
   * These four are used only in unbind to detach the listeners; the target's own button fields are
   * nulled first, so these keep the views reachable for that step.
   */
  private View confirmWebserviceClickView;
  private View confirmFrequencyClickView;
  private View confirmLicenseClickView;
  private View confirmProgramOptionsClickView;

  @UiThread
  public GeneralOptionFragment_ViewBinding(final GeneralOptionFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched with findRequiredView, cast into the target
    // field, saved for unbind, then given a listener.
    View view;
    target.ipConfigEditText = Utils.findRequiredViewAsType(source, R.id.ipConfigEditText, "field 'ipConfigEditText'", EditText.class);
    target.webServiceEditText = Utils.findRequiredViewAsType(source, R.id.webServiceEditText, "field 'webServiceEditText'", EditText.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both.
    view = Utils.findRequiredView(source, R.id.confirm_webservice_button, "field 'confirmWebserviceButton' and method 'onViewClicked'");
    target.confirmWebserviceButton = Utils.castView(view, R.id.confirm_webservice_button, "field 'confirmWebserviceButton'", Button.class);
    confirmWebserviceClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled its
    // pending work, so a quick double tap normally reaches onViewClicked once. The fragment tells
    // the four buttons apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ipConfigInputLayout = Utils.findRequiredViewAsType(source, R.id.ipConfigInputLayout, "field 'ipConfigInputLayout'", TextInputLayout.class);
    target.webServiceInputLayout = Utils.findRequiredViewAsType(source, R.id.webServiceInputLayout, "field 'webServiceInputLayout'", TextInputLayout.class);
    // Bound as AppCompatSeekBar, so the layout's view must be that class or a subclass, or the
    // type check throws.
    target.synchroSeekBar = Utils.findRequiredViewAsType(source, R.id.synchroSeekBar, "field 'synchroSeekBar'", AppCompatSeekBar.class);
    target.frequencyTextView = Utils.findRequiredViewAsType(source, R.id.frequencyTextView, "field 'frequencyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmFrequencyButton, "field 'confirmFrequencyButton' and method 'onViewClicked'");
    target.confirmFrequencyButton = Utils.castView(view, R.id.confirmFrequencyButton, "field 'confirmFrequencyButton'", Button.class);
    confirmFrequencyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.synchroText = Utils.findRequiredViewAsType(source, R.id.synchroText, "field 'synchroText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_license_button, "field 'confirmLicenseButton' and method 'onViewClicked'");
    target.confirmLicenseButton = Utils.castView(view, R.id.confirm_license_button, "field 'confirmLicenseButton'", Button.class);
    confirmLicenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.licenseSettingsLayout = Utils.findRequiredViewAsType(source, R.id.licenseSettingsLayout, "field 'licenseSettingsLayout'", LinearLayout.class);
    target.licenseConfigEditText = Utils.findRequiredViewAsType(source, R.id.licenseConfigEditText, "field 'licenseConfigEditText'", EditText.class);
    target.peopleNumberCheck = Utils.findRequiredViewAsType(source, R.id.peopleNumberCheck, "field 'peopleNumberCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.confirmProgramOptions, "field 'confirmProgramOptions' and method 'onViewClicked'");
    target.confirmProgramOptions = Utils.castView(view, R.id.confirmProgramOptions, "field 'confirmProgramOptions'", Button.class);
    confirmProgramOptionsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.programOptionsTextView = Utils.findRequiredViewAsType(source, R.id.programOptionsTextView, "field 'programOptionsTextView'", TextView.class);
    target.fiscalizationCheck = Utils.findRequiredViewAsType(source, R.id.fiscalizationCheck, "field 'fiscalizationCheck'", CheckBox.class);
    target.tablesVisibleCheck = Utils.findRequiredViewAsType(source, R.id.tablesVisibleCheck, "field 'tablesVisibleCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralOptionFragment target = this.target;
    // Guards against a second unbind: the first call nulls target, so the next one throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 17 fields set in the constructor are cleared here. A new binding needs its own null
    // assignment too, or the fragment keeps a reference to a view from a destroyed layout.
    target.ipConfigEditText = null;
    target.webServiceEditText = null;
    target.confirmWebserviceButton = null;
    target.ipConfigInputLayout = null;
    target.webServiceInputLayout = null;
    target.synchroSeekBar = null;
    target.frequencyTextView = null;
    target.confirmFrequencyButton = null;
    target.synchroText = null;
    target.confirmLicenseButton = null;
    target.licenseSettingsLayout = null;
    target.licenseConfigEditText = null;
    target.peopleNumberCheck = null;
    target.confirmProgramOptions = null;
    target.programOptionsTextView = null;
    target.fiscalizationCheck = null;
    target.tablesVisibleCheck = null;

    // Listeners are removed because each anonymous listener holds the fragment through the
    // captured target, and the button would otherwise keep it reachable.
    confirmWebserviceClickView.setOnClickListener(null);
    confirmWebserviceClickView = null;
    confirmFrequencyClickView.setOnClickListener(null);
    confirmFrequencyClickView = null;
    confirmLicenseClickView.setOnClickListener(null);
    confirmLicenseClickView = null;
    confirmProgramOptionsClickView.setOnClickListener(null);
    confirmProgramOptionsClickView = null;
  }
}
