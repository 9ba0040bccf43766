/*
 * Mutable holder of draw state: canvas, density, layout direction, size as a long, and a c_2 value
 * set by D and read by E. CanvasAdapter reads getCanvas on each forwarded call.
 */
package app.draw;

import D0.e_2;
import D0.v_2;

import W.V_2;

import Z.c_2;

public interface DrawContext {
    void setCanvas(V_2 canvas);

    void D(c_2 layer);

    void setDensity(e_2 density);

    void setLayoutDirection(v_2 layoutDirection);

    void setSize(long size);

    V_2 getCanvas();

    Canvas2 getCanvasWrapper();

    c_2 E();

    e_2 getDensity();

    v_2 getLayoutDirection();

    long getSize();
}
