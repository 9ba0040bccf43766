// Stand-in for swipe-reveal-layout (com.chauthai.swipereveallayout, not served): the second child (main) slides left over the first (the revealed actions).
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private final int touchSlop;
    private boolean opened;
    private float downX;
    private ViewBinderHelper helper;
    private String boundId;

    /**
     * The attributes only reach FrameLayout: this stub always reveals at the right edge, unlike
     * the library, which reads mode and dragEdge from them.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void bindTo(ViewBinderHelper helper, String id) {
        this.helper = helper;
        this.boundId = id;
    }

    String getBoundId() {
        return boundId;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        setOpened(true, animation);
    }

    public void close(boolean animation) {
        setOpened(false, animation);
    }

    private void setOpened(boolean open, boolean animation) {
        opened = open;
        if (getChildCount() < 2) return;
        View main = getChildAt(1);
        float x = open ? -getChildAt(0).getWidth() : 0f;
        if (animation) main.animate().translationX(x).start();
        else main.setTranslationX(x);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) return;
        View secondary = getChildAt(0);
        secondary.layout(getWidth() - secondary.getMeasuredWidth(), 0, getWidth(), secondary.getMeasuredHeight());
        setOpened(opened, false);
    }

    /** A horizontal swipe past the touch slop opens (to the left) or closes (to the right). */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Snaps fully open or closed past the slop, where the library drags the main view
                // with the finger and settles on release.
                if (Math.abs(dx) > touchSlop) {
                    boolean open = dx < 0;
                    if (helper != null && boundId != null) {
                        if (open) helper.openLayout(boundId);
                        else helper.closeLayout(boundId);
                    } else {
                        setOpened(open, true);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
