/*
 * Narrows the return types of Glide's RequestBuilder so that chained calls on a request keep the
 * GlideRequest type. Every override calls the same method on super and casts the result; the cast
 * holds when super returns this builder or a copy of the same runtime class. Instances come from
 * GlideRequests.as, which passes its own Glide, manager and context along with the requested
 * resource class.
 */
package app.glide;

import E4.e_2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import m4.f_2;
import m4.g_2;

import o4.j_2;

import v4.p_2;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so code outside app.glide cannot create a builder directly and must go
     * through GlideRequests instead.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> t0(e_2 listener) {
        // Takes an e_2 listener, as G0 does; the superclass decides how the listener is kept, and
        // this override only narrows the type.
        return (GlideRequest<TranscodeType>) super.t0(listener);
    }

    @Override
    public GlideRequest<TranscodeType> c(E4.a_2<?> options) {
        return (GlideRequest<TranscodeType>) super.c(options);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // Cloneable is declared so the inherited clone can copy the builder; the cast expects the
        // copy to be a GlideRequest, so a configured request can be copied before further changes.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> i(Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.i(resourceClass);
    }

    @Override
    public GlideRequest<TranscodeType> j(j_2 diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.j(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> m(p_2 strategy) {
        return (GlideRequest<TranscodeType>) super.m(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> n(int value) {
        return (GlideRequest<TranscodeType>) super.n(value);
    }

    @Override
    public GlideRequest<TranscodeType> G0(e_2 listener) {
        return (GlideRequest<TranscodeType>) super.G0(listener);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // Both load overloads are narrowed so that a chain of load followed by further option
        // calls stays a GlideRequest; TranscodeType is left unchanged.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequest<TranscodeType> V() {
        return (GlideRequest<TranscodeType>) super.V();
    }

    @Override
    public GlideRequest<TranscodeType> W(boolean flag) {
        return (GlideRequest<TranscodeType>) super.W(flag);
    }

    @Override
    public GlideRequest<TranscodeType> X() {
        return (GlideRequest<TranscodeType>) super.X();
    }

    @Override
    public GlideRequest<TranscodeType> Y() {
        return (GlideRequest<TranscodeType>) super.Y();
    }

    @Override
    public GlideRequest<TranscodeType> Z() {
        return (GlideRequest<TranscodeType>) super.Z();
    }

    @Override
    public GlideRequest<TranscodeType> c0(int width, int height) {
        return (GlideRequest<TranscodeType>) super.c0(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> d0(int size) {
        return (GlideRequest<TranscodeType>) super.d0(size);
    }

    @Override
    public GlideRequest<TranscodeType> e0(Priority priority) {
        return (GlideRequest<TranscodeType>) super.e0(priority);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> j0(g_2<Y> option, Y value) {
        // Y ties option to value at compile time.
        return (GlideRequest<TranscodeType>) super.j0(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> k0(f_2 key) {
        return (GlideRequest<TranscodeType>) super.k0(key);
    }

    @Override
    public GlideRequest<TranscodeType> l0(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.l0(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> m0(boolean value) {
        return (GlideRequest<TranscodeType>) super.m0(value);
    }

    @Override
    public GlideRequest<TranscodeType> N0(RequestBuilder requestBuilder) {
        // Accepts a raw RequestBuilder, so a builder of any type is taken without a generic check;
        // the result keeps this request's TranscodeType.
        return (GlideRequest<TranscodeType>) super.N0(requestBuilder);
    }

    @Override
    public GlideRequest<TranscodeType> n0(int factor) {
        return (GlideRequest<TranscodeType>) super.n0(factor);
    }

    @Override
    public GlideRequest<TranscodeType> p0(m4.l_2 transformation) {
        return (GlideRequest<TranscodeType>) super.p0(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> s0(boolean toBackground) {
        return (GlideRequest<TranscodeType>) super.s0(toBackground);
    }
}
