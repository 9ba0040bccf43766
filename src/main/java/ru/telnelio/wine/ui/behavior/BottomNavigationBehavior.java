/*
 * Used as the CoordinatorLayout behavior of a bottom navigation view. Whenever the layout asks
 * whether the view depends on a sibling that is a Snackbar layout, it re-anchors that snackbar to
 * the top edge of the navigation view, so the message appears above the bar rather than over it.
 */
package ru.telnelio.wine.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Anchors the snackbar to the top of the bottom navigation view
    private void adjustSnackbarLayout(View child, Snackbar.SnackbarLayout snackbarLayout) {
        ViewGroup.LayoutParams params = snackbarLayout.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) params;
            clp.setAnchorId(child.getId());
            clp.anchorGravity = Gravity.TOP;
            clp.gravity = Gravity.TOP;
            snackbarLayout.setLayoutParams(clp);
        }
    }

    /**
     * The snackbar is re-anchored as a side effect of every dependency query, which runs while
     * CoordinatorLayout prepares its children. The result comes from the base Behavior, which
     * returns false, so no dependency is actually registered.
     */
    public boolean dependsOnSnackbar(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            adjustSnackbarLayout(child, (Snackbar.SnackbarLayout) dependency);
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        return dependsOnSnackbar(parent, child, dependency);
    }
}
