/*
 * An AppCompatEditText with no behaviour of its own; layouts inflate it through the (Context,
 * AttributeSet) constructor.
 */
package ru.telnelio.wine.ui.widget.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SimpleEditText extends AppCompatEditText {

    public SimpleEditText(Context context) {
        super(context);
    }

    public SimpleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
