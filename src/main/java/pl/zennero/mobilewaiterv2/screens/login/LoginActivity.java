/*
 * Password-only login screen that binds its views, gets a presenter and a synchronizer injected,
 * and blurs the background where the platform supports it. Pressing Enter on the keyboard or the
 * accept button (after a 300 ms scale animation) passes the typed password to the presenter, which
 * calls back into logInSuccess, logInFailure, clearErrors and enableButtons. The presenter is
 * attached in onStart and detached in onStop, so its callbacks only reach this screen while it is
 * started. A successful login saves the user, opens MainActivity with a restore-mode flag and
 * closes this screen, starting a full download only outside restore mode.
 */
package pl.zennero.mobilewaiterv2.screens.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.byoutline.secretsauce.views.CustomFontEditText;

import eightbitlab.com.blurview.RenderScriptBlur;

import javax.inject.Inject;

import pl.zennero.androidwidgets.BlurView.BlurView;
import pl.zennero.androidwidgets.CustomActivities.TransitionAnimationActivity;
import pl.zennero.animator.ScaleAnimations;
import pl.zennero.general.config.BaseUser;
import pl.zennero.mobilewaiterv2.App;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.screens.MainActivity;
import pl.zennero.mobilewaiterv2.screens.option.OptionActivity;
import pl.zennero.mobilewaiterv2.synchronization.Synchronizer;

public class LoginActivity extends TransitionAnimationActivity {

    /**
     * Intent extra key under which MainActivity receives whether unfinished ProductForOrder rows
     * were found in the database.
     */
    public static final String RESTORE_MODE = "RESTORE_MODE";

    @Inject
    LoginPresenter presenter;
    @Inject
    Synchronizer synchronizer;
    @BindView(R.id.password_edit_text)
    CustomFontEditText passwordEditText;
    @BindView(R.id.password_edit_text_layout)
    TextInputLayout passwordEditTextLayout;
    @BindView(R.id.login_accept_button)
    ImageButton loginAcceptButton;
    @BindView(R.id.loadedLoginView)
    LinearLayout loadedLoginView;
    @BindView(R.id.loadingLoginView)
    FrameLayout loadingLoginView;
    @BindView(R.id.blur_view)
    BlurView blurView;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.settings_button)
    Button settingsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound before setUpBlurr, which uses blurView and rootView. Injection here
        // comes before onStart, which is the first use of presenter.
        ButterKnife.bind(this);
        App.component.inject(this);
        setUpBlurr();

        passwordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed for both its down and up events so the field does not handle
                // it itself. Login runs only on ACTION_DOWN, so one key press sends one request.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) tryToLogin();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onAttach(this);
        // Attach must come first, because tryToLogIn and the result callbacks go through the
        // activity reference set there.
        presenter.checkForLoggedUser();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the presenter's activity reference, so a login reply that arrives while the
        // screen is stopped is dropped instead of touching these views.
        presenter.onStop();
    }

    private void setUpBlurr() {
        View decorView = getWindow().getDecorView();

        // The window background is captured so the blur can draw it behind the blurred content of
        // the root view.
        final Drawable windowBackground = decorView.getBackground();

        // RenderScript blur is only set up on API 17 and above
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blurView.setupWith(rootView)
                    .windowBackground(windowBackground)
                    .blurAlgorithm(new RenderScriptBlur(this))
                    .blurRadius(5f);
            blurView.setBlurEnabled(true);
        }
    }

    private void tryToLogin() {
        presenter.tryToLogIn(passwordEditText.getText().toString());
    }

    @OnClick({R.id.login_accept_button, R.id.settings_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_accept_button:
                // The login runs in the callback passed to ScaleAnimations.click, after the 300 ms
                // animation, not at the moment of the tap.
                ScaleAnimations.click(loginAcceptButton, 300, new Runnable() {
                    @Override
                    public void run() {
                        tryToLogin();
                    }
                });
                break;
            case R.id.settings_button:
                ScaleAnimations.click(settingsButton, 300, new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(LoginActivity.this, OptionActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    public void logInSuccess(BaseUser user) {
        // A returned user whose password is the literal "error" counts as a rejected password. The
        // field shows the wrong-password message and nothing is saved.
        if (user.getPassword().equals("error")) {
            passwordEditTextLayout.setError(getString(R.string.wrong_password));
        } else {
            clearErrors();
            presenter.saveUser(user);
            // Restore mode is read after saving. It is true when any ProductForOrder rows remain
            // in the database.
            boolean restoreMode = presenter.isRestoreMode();
            startMainActivity(restoreMode);
            if (!restoreMode) {

                // A full download starts only for a fresh session, and in restore mode the
                // existing data is kept. finish() has already run, but the injected synchronizer
                // field is still usable.
                synchronizer.downloadAll(true);
            }
        }
    }

    public void startMainActivity(boolean restoreMode) {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // The extra comes from a new presenter.isRestoreMode() query, not from the restoreMode
        // argument.
        intent.putExtra(RESTORE_MODE, presenter.isRestoreMode());
        startActivity(intent);
        finish();
    }

    public void logInFailure() {
        Snackbar snackbar = Snackbar.make(passwordEditText, R.string.server_connection_failure, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.snackbarColor));
        snackbar.show();
    }

    public void clearErrors() {
        passwordEditTextLayout.setError(null);
    }

    /**
     * true shows the password form and the accept button. false swaps in the loading view and
     * hides and disables the button, so no second login can start while one is pending.
     */
    public void enableButtons(boolean enable) {
        if (enable) {
            loadedLoginView.setVisibility(View.VISIBLE);
            loadingLoginView.setVisibility(View.GONE);
            loginAcceptButton.setVisibility(View.VISIBLE);
        } else {
            loadingLoginView.setVisibility(View.VISIBLE);
            loadedLoginView.setVisibility(View.GONE);
            loginAcceptButton.setVisibility(View.GONE);

        }
        loginAcceptButton.setEnabled(enable);
    }
}
