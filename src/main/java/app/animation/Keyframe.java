package app.animation;

import P3.i_2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * An animation segment from startFrame to endFrame, going from startValue to endValue. Progress
 * bounds and numeric values are computed on first use and cached in the fields below. Each field
 * starts at a sentinel that marks it as not yet computed.
 */
public class Keyframe {
    private final i_2 composition;
    public final float startFrame;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final Object startValue;
    /**
     * endValue and endFrame can be reassigned. Once getEndValueFloat, getEndValueInt or
     * getEndProgress has cached a result, later assignments no longer change what it returns.
     */
    public Object endValue;
    public Float endFrame;

    /**
     * These are sentinels for "not yet read". If a real value equals its sentinel, the cast just
     * repeats on every call, and the result is still correct.
     */
    private float startValueFloat = -3.9876458E06F;
    private float endValueFloat = -3.9876458E06F;
    private int startValueInt = 784923401;
    private int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative one. A progress that happens
     * to equal it is simply recomputed on each call.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;
    public PointF o = null;
    public PointF p = null;

    /**
     * This form uses a single interpolator for the whole value, and the per-axis ones stay null. A
     * null endFrame makes getEndProgress return 1.
     */
    public Keyframe(i_2 composition, Object startValue, Object endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * This form uses separate interpolators for x and y, and the single interpolator stays null.
     */
    public Keyframe(i_2 composition, Object startValue, Object endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator, float startFrame,
                    Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    protected Keyframe(i_2 composition, Object startValue, Object endValue,
                    Interpolator interpolator, Interpolator xInterpolator,
            Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A static keyframe: the start and end values are the same and there are no interpolators.
     * With no composition, it spans progress 0 to 1.
     */
    public Keyframe(Object startValue) {
        composition = null;
        this.startValue = startValue;
        endValue = startValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    private Keyframe(Object startValue, Object endValue) {
        composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Start progress of this keyframe, computed once from the composition; 0 without one.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }

        // Example: startFrame 30, composition.p() 10 and composition.e() 40 give (30 - 10) / 40 =
        // 0.5.
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.p()) /
                    composition.e();
        }

        return startProgress;
    }

    /**
     * End progress of this keyframe, computed once; 1 without a composition or an end frame.
     */
    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }

        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Continuing the example, endFrame 50 adds (50 - 30) / 40 = 0.5, so endProgress is
                // 1.0.
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / composition.e();
                endProgress = getStartProgress() + durationProgress;
            }
        }

        return endProgress;
    }

    /**
     * Whether the progress lies between this keyframe's start and end progress.
     */
    public boolean containsProgress(float progress) {
        // The interval is half-open, so a progress equal to the end belongs to the next keyframe.
        // For the same reason a static keyframe does not contain 1.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * True only when no interpolator of either form was given, as with the value-only
     * constructors.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * Returns a new keyframe with no composition. This instance's frames and interpolators are not
     * carried over.
     */
    public Keyframe b(Object startValue, Object endValue) {
        return new Keyframe(startValue, endValue);
    }

    @Override public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }

    /**
     * Get the starting value of this keyframe as a float. This will crash if it is not a float.
     */
    public float getStartValueFloat() {
        if (startValueFloat == -3.9876458E06F) {
            // This is an unboxing cast: startValue must be a Float, or it throws
            // ClassCastException. A null value throws NullPointerException.
            startValueFloat = (float) startValue;
        }
        return startValueFloat;
    }

    /**
     * Get the ending value of this keyframe as a float. This will crash if it is not a float.
     */
    public float getEndValueFloat() {
        if (endValueFloat == -3.9876458E06F) {
            endValueFloat = (float) endValue;
        }
        return endValueFloat;
    }

    /**
     * Get the starting value of this keyframe as an int. This will crash if it is not an int.
     */
    public int getStartValueInt() {
        if (startValueInt == 784923401) {
            // startValue must be an Integer here, for the same reasons as the float getters.
            startValueInt = (int) startValue;
        }
        return startValueInt;
    }

    /**
     * Get the ending value of this keyframe as an int. This will crash if it is not an int.
     */
    public int getEndValueInt() {
        if (endValueInt == 784923401) {
            endValueInt = (int) endValue;
        }
        return endValueInt;
    }
}
