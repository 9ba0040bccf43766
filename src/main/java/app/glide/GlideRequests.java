/*
 * Subclass of Glide's RequestManager that hands out GlideRequest builders and stores default
 * options only as GlideOptions.
 */
package app.glide;

import B4.j_2;
import B4.p_2;

import E4.f_2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideRequests extends RequestManager {
    public GlideRequests(
            Glide glide,
            j_2 lifecycle,
            p_2 treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void v(f_2 defaultOptions) {
        // A plain f_2 is copied into a new GlideOptions through c, so the defaults passed to super
        // are always of the subclass type.
        if (defaultOptions instanceof GlideOptions) {
            super.v(defaultOptions);
        } else {
            super.v(new GlideOptions().c(defaultOptions));
        }
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Each builder this manager makes starts here, so the casts in i, j and both load methods
        // hold as long as the superclass builds through as.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest i() {
        return (GlideRequest) super.i();
    }

    @Override
    public GlideRequest j() {
        return (GlideRequest) super.j();
    }

    @Override
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }
}
