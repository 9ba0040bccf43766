/*
 * A ViewPager that passes every touch event it receives to a GestureDetector before the pager's
 * own handling. The tap callback only reports that it consumed the confirmed tap, so no click
 * reaches outside code, and the listener interface declares no methods.
 */
package ru.telnelio.wine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClickableViewPager extends ViewPager {

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    // The listener is accepted but not stored; taps are not forwarded.
    public void setOnViewPagerClickListener(OnViewPagerClickListener pagerClickListener) {
    }

    /**
     * Initialize gesture detector to detect clicks
     */
    private void initGestureDetector() {
        // The detector is local, but the anonymous touch listener captures it, so it lives as long
        // as that listener stays set.
        GestureDetector detector = new GestureDetector(getContext(), new TapGestureListener());
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the ViewPager's onTouchEvent
                // still runs and paging by swipe keeps working.
                return false;
            }
        });
    }

    /**
     * Custom gesture listener
     */
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * onSingleTapConfirmed fires only after the detector's double-tap timeout passes with no
         * second tap.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }

    }

    /**
     * Listener interface for click events
     */
    public interface OnViewPagerClickListener {
    }
}
