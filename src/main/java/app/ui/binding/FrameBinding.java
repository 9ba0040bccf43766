/*
 * Wraps a layout whose root is a FrameLayout and has no bound children; inflate builds the tree
 * and passes it to bind, which checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FrameBinding implements Bindings.ViewBinding {
    private final FrameLayout rootFrame;

    private FrameBinding(FrameLayout rootView) {
        this.rootFrame = rootView;
    }

    public static FrameBinding bind(View rootView) {
        // A null root fails here with the message "rootView"; a root that is not a FrameLayout
        // fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FrameBinding((FrameLayout) rootView);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558747, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
