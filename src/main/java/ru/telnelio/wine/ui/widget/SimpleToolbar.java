/*
 * A MaterialToolbar subclass that adds no behaviour and only provides the XML-inflation
 * constructor.
 */
package ru.telnelio.wine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.MaterialToolbar;

public class SimpleToolbar extends MaterialToolbar {

    // region constructors
    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // endregion
}
