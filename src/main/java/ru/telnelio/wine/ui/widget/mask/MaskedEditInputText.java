package ru.telnelio.wine.ui.widget.mask;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class MaskedEditInputText extends TextInputEditText {

    public MaskedEditInputText(Context context) {
        super(context);
    }

    public MaskedEditInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
