// Stand-in for VerifyCodeEditText (com.jakode:verifycodeedittext, not served): a digit field of android:maxLength digits (4 if unset) that reports when it is full.
package com.jakode.verifycodeedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A LinearLayout holding one inner EditText: getText and setText go to it, and every edit, setText
 * included, calls the listener with true only at full length.
 */
public class VerifyCodeEditText extends LinearLayout {
    private final EditText input;
    private final int length;
    private CompleteListener completeListener;

    public interface CompleteListener {
        void complete(boolean complete);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        length = attrs == null ? 4 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (completeListener != null) completeListener.complete(s.length() == length);
            }
        });
    }

    public void setCompleteListener(CompleteListener listener) {
        this.completeListener = listener;
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
    }
}
