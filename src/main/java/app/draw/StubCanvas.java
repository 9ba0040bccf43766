/*
 * A V_2 implementation that refuses almost every call: twelve of its fourteen methods throw
 * UnsupportedOperationException. Only d and f return normally, and they do so by forwarding this
 * object and their arguments to static helpers on U_2. Whether those two succeed therefore depends
 * on what the helpers call back on this canvas. If a DrawContext's getCanvas returns this object,
 * the Canvas2 from CanvasAdapter throws on clipRect, translate and clipPath.
 */
package app.draw;

import V.i_2;

import W.U_2;
import W.V_2;
import W.q0_2;
import W.t0_2;

public final class StubCanvas implements V_2 {

    @Override
    public void a(float left, float top, float right, float bottom, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void b(float dx, float dy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void c(t0_2 path, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void d(i_2 imageBitmap, q0_2 paint) {
        // Passes this canvas itself to U_2.b, so any method of this object that the helper invokes
        // can still throw.
        U_2.b(this, imageBitmap, paint);
    }

    @Override
    public void e(long color, float radius, q0_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void f(i_2 imageBitmap, int filterQuality) {
        U_2.a(this, imageBitmap, filterQuality);
    }

    @Override
    public void g(float left, float top, float right, float bottom, float radiusX, float radiusY, q0_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void h() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void i(float left, float top, float right, float bottom, q0_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void j() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void k() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void l() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void m(float[] ops) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void n(t0_2 path, q0_2 paint) {
        throw new UnsupportedOperationException();
    }
}
