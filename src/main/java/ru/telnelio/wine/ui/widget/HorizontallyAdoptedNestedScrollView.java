/*
 * A NestedScrollView that stops claiming a gesture once the finger has moved more horizontally
 * than vertically. Children that scroll sideways then get to handle that swipe. Vertical drags
 * fall through to the normal interception logic.
 */
package ru.telnelio.wine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class HorizontallyAdoptedNestedScrollView extends NestedScrollView {

    /**
     * Last pointer position, used to compute the step between successive move events.
     */
    private float lastX;
    private float lastY;

    /**
     * Total absolute travel on each axis since the last ACTION_DOWN.
     */
    private float deltaXSum;
    private float deltaYSum;

    public HorizontallyAdoptedNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts its totals from zero.
                deltaXSum = deltaYSum = 0.f;
                lastX = ev.getX();
                lastY = ev.getY();
                computeScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                // Totals add absolute steps, so back-and-forth motion still counts. For example,
                // moves of (10,3) then (4,6) give X=14 and Y=9, so the next check returns false.
                deltaXSum += Math.abs(currentX - lastX);
                deltaYSum += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                if (deltaXSum > deltaYSum) {
                    return false;
                }
                break;
        }
        // ACTION_DOWN and moves dominated by vertical travel go to the normal NestedScrollView
        // decision.
        return  super.onInterceptTouchEvent(ev);
    }
}
