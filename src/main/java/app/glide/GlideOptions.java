/*
 * Narrows the return type of the option-setting methods inherited from f_2. Every override calls
 * the same method on super and casts the result to GlideOptions, so a chain of calls keeps this
 * type and its other overrides. Each cast succeeds only when the superclass returns an object
 * whose runtime class is GlideOptions, such as this instance or a copy of it. The class adds no
 * options of its own.
 */
package app.glide;

import E4.f_2;

import com.bumptech.glide.Priority;

import m4.g_2;
import m4.l_2;

import o4.j_2;

import v4.p_2;

public class GlideOptions extends f_2 implements Cloneable {

    @Override
    public GlideOptions g() {
        return (GlideOptions) super.g();
    }

    @Override
    public GlideOptions c(E4.a_2<?> options) {
        // Takes options of any E4.a_2 type; GlideRequests.v relies on this to turn plain defaults
        // into a GlideOptions by calling it on a new instance.
        return (GlideOptions) super.c(options);
    }

    @Override
    public GlideOptions d() {
        return (GlideOptions) super.d();
    }

    @Override
    public GlideOptions e() {
        return (GlideOptions) super.e();
    }

    @Override
    public GlideOptions clone() {
        // Cloneable is declared so the inherited clone can copy this object; the cast expects the
        // copy to keep the GlideOptions runtime class.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions i(Class<?> resourceClass) {
        return (GlideOptions) super.i(resourceClass);
    }

    @Override
    public GlideOptions j(j_2 diskCacheStrategy) {
        return (GlideOptions) super.j(diskCacheStrategy);
    }

    @Override
    public GlideOptions k() {
        return (GlideOptions) super.k();
    }

    @Override
    public GlideOptions m(p_2 strategy) {
        return (GlideOptions) super.m(strategy);
    }

    @Override
    public GlideOptions n(int value) {
        return (GlideOptions) super.n(value);
    }

    @Override
    public GlideOptions o() {
        return (GlideOptions) super.o();
    }

    @Override
    public GlideOptions p(m4.b_2 format) {
        return (GlideOptions) super.p(format);
    }

    @Override
    public GlideOptions V() {
        return (GlideOptions) super.V();
    }

    @Override
    public GlideOptions W(boolean flag) {
        return (GlideOptions) super.W(flag);
    }

    @Override
    public GlideOptions X() {
        return (GlideOptions) super.X();
    }

    @Override
    public GlideOptions Y() {
        return (GlideOptions) super.Y();
    }

    @Override
    public GlideOptions Z() {
        return (GlideOptions) super.Z();
    }

    @Override
    public GlideOptions c0(int width, int height) {
        return (GlideOptions) super.c0(width, height);
    }

    @Override
    public GlideOptions d0(int size) {
        return (GlideOptions) super.d0(size);
    }

    @Override
    public GlideOptions e0(Priority priority) {
        return (GlideOptions) super.e0(priority);
    }

    @Override
    public <Y> GlideOptions j0(g_2<Y> option, Y value) {
        // Generic over the option's value type Y, so the compiler checks that value matches option
        // before forwarding.
        return (GlideOptions) super.j0(option, value);
    }

    @Override
    public GlideOptions k0(m4.f_2 key) {
        return (GlideOptions) super.k0(key);
    }

    @Override
    public GlideOptions l0(float sizeMultiplier) {
        return (GlideOptions) super.l0(sizeMultiplier);
    }

    @Override
    public GlideOptions m0(boolean value) {
        return (GlideOptions) super.m0(value);
    }

    @Override
    public GlideOptions p0(l_2 transformation) {
        return (GlideOptions) super.p0(transformation);
    }

    @Override
    public GlideOptions s0(boolean toBackground) {
        return (GlideOptions) super.s0(toBackground);
    }
}
