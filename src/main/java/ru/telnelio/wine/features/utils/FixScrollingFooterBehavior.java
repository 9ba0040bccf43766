/*
 * Extends the app-bar scrolling behavior so that the scrolling child's bottom padding tracks how
 * much of the app bar's scroll range is still unscrolled. Each time the app bar moves, the padding
 * is updated and a layout is requested, but only if the padding value has changed.
 */
package ru.telnelio.wine.features.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Cached from the first dependency callback; later callbacks keep using this instance rather
     * than the dependency passed in.
     */
    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
        super();
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean invalidate = super.onDependentViewChanged(parent, child, dependency);
        int visibleHeight = getVisibleHeight(appBarLayout);
        boolean needInvalidate = visibleHeight != child.getPaddingBottom();
        if (needInvalidate) {
            child.setPadding(child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    visibleHeight);
            child.requestLayout();
        }
        return needInvalidate || invalidate;
    }

    private int getVisibleHeight(AppBarLayout appBarLayout) {
        // The top goes negative as the bar scrolls away, so with a range of 200 and a top of -50
        // this gives 150, and 0 when fully collapsed.
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }

}
