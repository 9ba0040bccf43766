/*
 * Shares one density value, built once by g_2.a with both arguments 1.0f.
 */
package app.draw;

import D0.e_2;
import D0.g_2;

public abstract class DensityHolder {
    private static final e_2 DEFAULT_DENSITY = g_2.a(1.0f, 1.0f);

    public static final e_2 getDefaultDensity() {
        return DEFAULT_DENSITY;
    }
}
