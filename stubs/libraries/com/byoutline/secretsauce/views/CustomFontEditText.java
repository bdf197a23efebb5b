/*
 * Stand-in for CustomFontEditText of the SecretSauce library (com.byoutline.secretsauce), which no
 * reachable registry serves. The app uses it as a plain edit text; no custom font is set.
 */
package com.byoutline.secretsauce.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CustomFontEditText extends AppCompatEditText {

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
