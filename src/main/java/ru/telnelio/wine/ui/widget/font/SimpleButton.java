/*
 * An AppCompatButton with no behaviour of its own; layouts inflate it through the (Context,
 * AttributeSet) constructor.
 */
package ru.telnelio.wine.ui.widget.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SimpleButton extends AppCompatButton {

    public SimpleButton(Context context) {
        super(context);
    }

    public SimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
