/*
 * A three-dot loading indicator. The background colour set on the view becomes the dot colour, and
 * the view's own background becomes transparent. On the first layout each dot is sized to a fifth
 * of the width and a fade chain starts. Each pass fades the dots one after another, 400 ms apart.
 * When the third dot finishes, the next pass starts in the opposite direction. Detaching from the
 * window ends the running animators and drops their listeners, which stops the chain.
 */
package ru.telnelio.wine.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Loading progress indicator which fade entering or exiting dots
 */
public class LoadingDotsGetFade extends LinearLayout {

    private ImageView[] dots;
    /**
     * Replaced with a fresh array on every pass; null until the first layout.
     */
    private ObjectAnimator[] animators;
    /**
     * A single drawable serves as the background for all three dots, so changing it changes every
     * dot.
     */
    private GradientDrawable dotDrawable = new GradientDrawable();
    /**
     * Makes onLayout size the dots and start the animation only once.
     */
    boolean initialized = false;

    private Context context;

    public LoadingDotsGetFade(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The superclass constructor has already applied any XML background, so setupDots can read
        // it here.
        setupDots();
    }

    /**
     * Initialize dots views
     */
    private void setupDots() {
        int color = Color.GRAY;
        Drawable bg = getBackground();
        // Only a plain colour background is used. Any other drawable, or none, leaves the dots
        // gray.
        if (bg instanceof ColorDrawable)
            color = ((ColorDrawable) bg).getColor();
        setBackgroundColor(Color.TRANSPARENT);
        removeAllViews();
        dots = new ImageView[3];
        dotDrawable.setShape(GradientDrawable.OVAL);
        dotDrawable.setColor(color);
        // Sets a 200 px intrinsic size. The layout params assigned in onLayout later size the
        // dots.
        dotDrawable.setSize(200, 200);

        // LinearLayouts and its params for dots
        LinearLayout dotsDistance[] = new LinearLayout[3];
        // Width 0 with weight 1 gives each of the three cells an equal third of the width. One
        // params object is shared by all three cells.
        LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;

        // Add dots to the layout
        for (int i = 0; i < 3; i++) {
            dotsDistance[i] = new LinearLayout(context);
            dotsDistance[i].setGravity(Gravity.CENTER);
            dotsDistance[i].setLayoutParams(params);
            dots[i] = new ImageView(context);
            dots[i].setBackgroundDrawable(dotDrawable);
            dotsDistance[i].addView(dots[i]);
            addView(dotsDistance[i]);
        }
    }

    /**
     * Animate dots
     *
     * @param fadeIn - If true, dots fade out, else they fade in
     */
    static void animateDotsFor(final LoadingDotsGetFade layout, final boolean fadeIn) {
        layout.animateDots(fadeIn);
    }

    private void animateDots(final boolean fadeIn) {
        animators = new ObjectAnimator[3];
        for (int i = 0; i < 3; i++) {
            PropertyValuesHolder tfaout = PropertyValuesHolder.ofFloat("alpha", .2f);
            PropertyValuesHolder tfain = PropertyValuesHolder.ofFloat("alpha", 1f);
            animators[i] = ObjectAnimator.ofPropertyValuesHolder(dots[i], fadeIn ? tfaout : tfain);
            // Each animator runs once, so the reverse mode never takes effect. Alternation comes
            // from the end listener instead.
            animators[i].setRepeatCount(0);
            animators[i].setRepeatMode(ObjectAnimator.REVERSE);
            animators[i].setDuration(400);
            // The delays are 0, 400 and 800 ms, so the three dots finish at 400, 800 and 1200 ms.
            animators[i].setStartDelay(i * 400);
            animators[i].start();
        }
        // Only the third animator gets a listener, because it ends last.
        animators[2].addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Inverting the flag makes the next pass go the other way: true fades to 0.2
                // alpha, false back to 1.
                animateDotsFor(LoadingDotsGetFade.this, !fadeIn);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // animators is still null if the view detaches before its first layout.
        if (animators != null)
            for (int i = 0; i < 3; i++) {
                if (animators[i].isStarted()) {
                    // end() fires onAnimationEnd, so removing the listener first keeps a new pass
                    // from starting after detach.
                    animators[i].removeAllListeners();
                    animators[i].end();
                    animators[i].cancel();
                }
            }
    }

    /**
     * On first layout size the dots and start their animation
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!initialized) {
            initialized = true;
            // For a width of 500 px each dot becomes 100 by 100 px. One params object is shared by
            // all three dots.
            LayoutParams params = new LayoutParams(
                    getWidth() / 5, getWidth() / 5);
            for (int i = 0; i < 3; i++) {
                dots[i].setLayoutParams(params);
            }
            // The first pass fades the dots down to 0.2 alpha.
            animateDots(true);
        }
    }
}
