/*
 * Finds each annotated view of LoginActivity by id, checks its type and stores it in the
 * activity's fields, then routes clicks on the accept and settings buttons to onViewClicked. The
 * two button views are also kept here so unbind can remove their listeners. unbind clears every
 * field and may run only once.
 */
package pl.zennero.mobilewaiterv2.screens.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.byoutline.secretsauce.views.CustomFontEditText;

import pl.zennero.androidwidgets.BlurView.BlurView;
import pl.zennero.mobilewaiterv2.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginAcceptButtonView;

  private View settingsButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, every id is looked up under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // rather than leaving the field null.
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", CustomFontEditText.class);
    target.passwordEditTextLayout = Utils.findRequiredViewAsType(source, R.id.password_edit_text_layout, "field 'passwordEditTextLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.login_accept_button, "field 'loginAcceptButton' and method 'onViewClicked'");
    target.loginAcceptButton = Utils.castView(view, R.id.login_accept_button, "field 'loginAcceptButton'", ImageButton.class);
    loginAcceptButtonView = view;
    // The debouncing listener drops a click that arrives right after another one. Both buttons
    // share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadedLoginView = Utils.findRequiredViewAsType(source, R.id.loadedLoginView, "field 'loadedLoginView'", LinearLayout.class);
    target.loadingLoginView = Utils.findRequiredViewAsType(source, R.id.loadingLoginView, "field 'loadingLoginView'", FrameLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'blurView'", BlurView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.settings_button, "field 'settingsButton' and method 'onViewClicked'");
    target.settingsButton = Utils.castView(view, R.id.settings_button, "field 'settingsButton'", Button.class);
    settingsButtonView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEditText = null;
    target.passwordEditTextLayout = null;
    target.loginAcceptButton = null;
    target.loadedLoginView = null;
    target.loadingLoginView = null;
    target.blurView = null;
    target.rootView = null;
    target.settingsButton = null;

    // Listeners are removed through the views kept here, since the activity's own button fields
    // were nulled just above.
    loginAcceptButtonView.setOnClickListener(null);
    loginAcceptButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
  }
}
