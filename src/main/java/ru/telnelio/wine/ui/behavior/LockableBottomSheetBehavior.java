/*
 * Extends BottomSheetBehavior so that every touch, fling and nested-scroll hook first checks a
 * locked flag. While unlocked each hook defers to the parent class. While locked the hooks decline
 * the event or do nothing, so the sheet cannot be dragged, flung or scrolled by nested content.
 */
package ru.telnelio.wine.ui.behavior;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Модификация Behavior для BottomSheet, позволяющая блокировать BottomSheet
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Starts false, so until it is set the behavior acts exactly like BottomSheetBehavior.
     */
    private boolean locked = false;

    public LockableBottomSheetBehavior()
    {
        super();
    }

    public LockableBottomSheetBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Returning false while locked means the sheet does not capture the touch for dragging, and
     * the event goes on to the child views.
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event)
    {
    if (!this.locked) {
        return super.onInterceptTouchEvent(parent, child, event);
    }

    return false;
}

    /**
     * While locked the fling is not consumed, so the nested scrolling child keeps its full
     * velocity.
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY)
    {
        if (!this.locked) {
            return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        }

        return false;
    }

    /**
     * While locked the consumed array is left untouched, so the nested scroll child handles the
     * whole dx and dy and the sheet does not move.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type)
    {
        if(!this.locked) {
            super.onNestedPreScroll(coordinatorLayout,child,target,dx,dy,consumed,type);
        }
    }

    /**
     * Delegates unchanged, so the saved sheet state is restored whether or not the sheet is
     * locked.
     */
    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state)
    {
        super.onRestoreInstanceState(parent, child, state);
    }

    /**
     * Declining the nested scroll while locked means the later pre-scroll, fling and stop
     * callbacks of that gesture do not reach this behavior.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes, int type)
    {
        if (!this.locked) {
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
        }

        return false;
    }

    /**
     * Skipping the parent class while locked means the sheet is not settled into a state when a
     * nested scroll ends.
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type)
    {
        if(!this.locked) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }

    /**
     * While locked, touches are neither used to drag the sheet nor reported as handled.
     */
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event)
    {
        if(!this.locked) {
            return super.onTouchEvent(parent, child, event);
        }

        return false;
    }

}
