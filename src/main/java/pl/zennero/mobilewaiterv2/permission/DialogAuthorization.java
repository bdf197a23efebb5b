/*
 * Builds a password prompt whose title comes from a string resource and whose input is checked by
 * a supplied AuthValidator. A passing check runs success. A failing check, the cancel button or
 * cancelling the dialog runs failure, and either runnable may be null. The builder is set up once
 * in the constructor, and show creates a new dialog from it on each call, so changes made through
 * getBuilder before show take effect.
 */
package pl.zennero.mobilewaiterv2.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import pl.zennero.androidwidgets.CustomLayouts.CustomDialog;
import pl.zennero.mobilewaiterv2.R;
import pl.zennero.mobilewaiterv2.permission.validator.AuthValidator;

public class DialogAuthorization {
    AlertDialog.Builder builder;

    public DialogAuthorization(int stringId, Context context, AuthValidator authValidator, Runnable success, Runnable failure) {
        String title = context.getString(stringId);
        builder = new AlertDialog.Builder(context, R.style.StyledDialog);
        builder.setTitle(title);
        final EditText input = new EditText(context);
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Posting delays the keyboard request until the view has finished handling the
                // focus change.
                input.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });
        input.requestFocus();
        // The password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(input);
        builder.setPositiveButton("OK", (dialog, whichButton) -> {
            if (authValidator.validate(input.getText().toString())) {
                if (success != null)
                    success.run();
            } else {
                if (failure != null)
                    failure.run();
            }
            // The dialog is dismissed after either outcome, so it also closes when the password is
            // rejected.
            dialog.dismiss();
        });
        // Dismissing does not fire the cancel listener, so failure runs only once on this path.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            if (failure != null)
                failure.run();
            dialog.dismiss();
        });
        // Covers closing by back press or by touching outside, where neither button is pressed.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (failure != null)
                    failure.run();
            }
        });
    }

    public AlertDialog.Builder getBuilder() {
        return builder;
    }

    public void show() {
        CustomDialog alertDialog = new CustomDialog(builder.create());
        alertDialog.show();
    }
}
