/*
 * Holds a value of type T that getValue returns unchanged in this base form. b passes the keyframe
 * frames, start and end values and progress figures through the shared b_2 helper and hands the
 * result to getValue, so a subclass that overrides getValue can compute its value from them.
 */
package app.animation;

import S3.a_2;

public class c_2<T> {
    private final b_2 a = new b_2();
    protected T value = null;
    private a_2 animation;

    public c_2() { }

    public c_2(T value) {
        this.value = value;
    }

    /**
     * The base version ignores the helper and returns the stored value, which stays null unless
     * set by the constructor or a subclass.
     */
    public T getValue(b_2 frameHelper) {
        return value;
    }

    public final T b(
            float startFrame,
            float endFrame,
            T startValue,
            T endValue,
            float linearKeyframeProgress,
            float interpolatedKeyframeProgress,
            float overallProgress) {
        return getValue(
                this.a.h(
                        startFrame,
                        endFrame,
                        startValue,
                        endValue,
                        linearKeyframeProgress,
                        interpolatedKeyframeProgress,
                        overallProgress));
    }

    public final void setAnimation(a_2 animation) {
        this.animation = animation;
    }
}
