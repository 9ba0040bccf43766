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

    /**
     * What the phone mask +7 (XXX) XXX-XX-XX holds: the digits typed, without the country code
     * ("+7 (916) 123-45-67" and "89161234567" both give "9161234567").
     */
    public String getMaskRawText() {
        String digits = String.valueOf(getText()).replaceAll("\\D", "");
        if (String.valueOf(getText()).trim().startsWith("+7")
                || (digits.length() == 11 && (digits.startsWith("7") || digits.startsWith("8")))) digits = digits.substring(1);
        return digits;
    }
}
