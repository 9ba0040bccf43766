/*
 * Drawing interface over a DrawContext that also exposes size, center and layout direction. Each
 * draw call takes an alpha, a style h_2, a color filter d0_2 and an int blend mode. The calls come
 * in pairs that fill from either a long color or an S_2 brush. DrawDefaults holds the default
 * blend and filter values, computed once when that class initializes.
 */
package app.draw;

import D0.e_2;
import D0.v_2;

import W.Q_2;
import W.S_2;
import W.d0_2;
import W.g0_2;
import W.t0_2;

import Y.h_2;

public interface DrawScope extends e_2 {
    public static final DrawDefaults DEFAULTS = DrawDefaults.INSTANCE;

    void I(long color, float radius, long center, float alpha, h_2 style, d0_2 colorFilter, int blendMode);

    void D(long color, long topLeft, long size, float alpha, h_2 style, d0_2 colorFilter, int blendMode);

    void r0(S_2 brush, long topLeft, long size, float alpha, h_2 style, d0_2 colorFilter, int blendMode);

    void drawPath(t0_2 path, S_2 brush, float alpha, h_2 style, d0_2 colorFilter, int blendMode);

    void drawPathWithColor(t0_2 path, long color, float alpha, h_2 style, d0_2 colorFilter, int blendMode);

    void m0(S_2 brush, long topLeft, long size, long cornerRadius, float alpha, h_2 style, d0_2 colorFilter, int blendMode);

    /**
     * Style comes before alpha here, the reverse of every other draw method, so positional
     * arguments must follow this order.
     */
    void drawRoundRect(long color, long topLeft, long size, long cornerRadius, h_2 style, float alpha, d0_2 colorFilter, int blendMode);

    v_2 getLayoutDirection();

    long getCenter();

    DrawContext getDrawContext();

    long getSize();

    public static final class DrawDefaults {
        /**
         * The only instance, since the constructor is private; DrawScope.DEFAULTS refers to it.
         */
        static final DrawDefaults INSTANCE = new DrawDefaults();
        private static final int DEFAULT_BLEND = Q_2.a.B();
        private static final int DEFAULT_FILTER = g0_2.a.a();

        private DrawDefaults() {
        }

        public final int getDefaultBlend() {
            return DEFAULT_BLEND;
        }

        public final int getDefaultFilter() {
            return DEFAULT_FILTER;
        }
    }
}
