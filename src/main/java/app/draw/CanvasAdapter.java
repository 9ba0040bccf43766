/*
 * Wraps a DrawContext as a Canvas2 that forwards clipRect to a, translate to b and clipPath to c
 * on the context's canvas. getCanvas is fetched on every call, so a canvas swapped in later
 * through setCanvas is the one that receives the call.
 */
package app.draw;

import W.t0_2;

public abstract class CanvasAdapter {
    public static final Canvas2 toCanvas(DrawContext $this$toCanvas) {
        return createCanvas($this$toCanvas);
    }

    private static final Canvas2 createCanvas(final DrawContext $this) {
        return new Canvas2() {
            @Override
            public void clipRect(float left, float top, float right, float bottom, int clipOp) {
                $this.getCanvas().a(left, top, right, bottom, clipOp);
            }

            @Override
            public void translate(float dx, float dy) {
                $this.getCanvas().b(dx, dy);
            }

            @Override
            public void clipPath(t0_2 path, int clipOp) {
                $this.getCanvas().c(path, clipOp);
            }
        };
    }
}
