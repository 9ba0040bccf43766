/*
 * A Material TextInputEditText with no behaviour of its own; layouts inflate it through the
 * (Context, AttributeSet) constructor.
 */
package ru.telnelio.wine.ui.widget.font;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class SimpleTextInputEditText extends TextInputEditText {

    public SimpleTextInputEditText(Context context) {
        super(context);
    }

    public SimpleTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
