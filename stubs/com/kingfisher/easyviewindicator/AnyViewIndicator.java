// Stand-in for AnyViewIndicator (com.kingfisher.easyviewindicator, not served): a row of item dots, the current one full.
package com.kingfisher.easyviewindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * setItemCount rebuilds the dots and reapplies the stored position, so the position may be set
 * before or after the count.
 */
public class AnyViewIndicator extends LinearLayout {
    private int current;

    public AnyViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItemCount(int count) {
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFF7A1F3D);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        setCurrentPosition(current);
    }

    public void setCurrentPosition(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }
}
