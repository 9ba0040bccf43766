/*
 * Minimal canvas contract: clip to a path or rectangle with an int clip op, and translate.
 */
package app.draw;

import W.t0_2;

public interface Canvas2 {
    void clipPath(t0_2 path, int clipOp);

    void clipRect(float left, float top, float right, float bottom, int clipOp);

    void translate(float dx, float dy);
}
