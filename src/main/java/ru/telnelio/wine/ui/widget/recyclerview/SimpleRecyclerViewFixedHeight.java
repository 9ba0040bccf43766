/*
 * A RecyclerView with no behaviour of its own; layouts inflate it through the (Context,
 * AttributeSet) constructor.
 */
package ru.telnelio.wine.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleRecyclerViewFixedHeight extends RecyclerView {

    public SimpleRecyclerViewFixedHeight(Context context) {
        super(context);
    }

    public SimpleRecyclerViewFixedHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
