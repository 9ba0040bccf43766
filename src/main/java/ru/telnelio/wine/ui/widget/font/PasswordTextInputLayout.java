/*
 * A Material TextInputLayout with no behaviour of its own; XML inflation goes through the
 * (Context, AttributeSet) constructor.
 */
package ru.telnelio.wine.ui.widget.font;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordTextInputLayout extends TextInputLayout {

    public PasswordTextInputLayout(Context context) {
        super(context);
    }

    public PasswordTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
