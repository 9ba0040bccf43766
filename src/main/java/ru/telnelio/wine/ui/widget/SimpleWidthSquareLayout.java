/*
 * A RelativeLayout that makes its height match its width. Measuring passes the width as an exact
 * spec for both axes. Layout also writes that height into the view's own layout params and lays
 * children out in a square.
 */
package ru.telnelio.wine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SimpleWidthSquareLayout extends RelativeLayout {

    // region constructors
    public SimpleWidthSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // endregion
    // region override methods
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width  = r - l;

        ViewGroup.LayoutParams params = getLayoutParams();
        // Storing height equal to width in the params makes later measure passes from the parent
        // use the square size.
        params.height = width;
        setLayoutParams(params);

        setMeasuredDimension(width, width);
        // Children are laid out in a square: a span from l=0 to r=300 gives a bottom of t+300,
        // whatever b was.
        super.onLayout(changed, l, t, r, t + width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The width spec is reused as the height spec, so RelativeLayout measures itself and its
        // children as a width-by-width square.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(childWidthMeasureSpec, childWidthMeasureSpec);
    }
    // endregion
}
