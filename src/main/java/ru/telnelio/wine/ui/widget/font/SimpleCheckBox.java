/*
 * A checkbox adding nothing to AppCompatCheckBox, with only the constructor used for layout
 * inflation.
 */
package ru.telnelio.wine.ui.widget.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SimpleCheckBox extends AppCompatCheckBox {


    public SimpleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

}
