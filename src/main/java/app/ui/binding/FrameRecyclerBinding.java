/*
 * Wraps the frame_recycler layout, a FrameLayout holding one required RecyclerView found under the
 * frameRecyclerView ID. inflateAndBind inflates the layout and delegates to bindViews, which
 * throws a NullPointerException with the resource name if the list is absent.
 */
package app.ui.binding;

import ru.telnelio.wine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameRecyclerBinding implements ViewBinding {
    private final FrameLayout root;

    public final RecyclerView recyclerView;

    private FrameRecyclerBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameRecyclerBinding inflateAndBind(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // Parent only shapes layout params here; adding to it is left to the flag on the next
        // line.
        View rootView = inflater.inflate(R.layout.frame_recycler, parent, false);
        if (attachToParent)   parent.addView(rootView);

        return bindViews(rootView);
    }

    public static FrameRecyclerBinding bindViews(View rootView) {
        int id;
        missingId: {
            id = R.id.frameRecyclerView;
            RecyclerView _recyclerView = ViewBindings.findChildViewById(rootView, R.id.frameRecyclerView);
            // With a single required child the block needs no explicit break: falling out of it
            // when the lookup is null leads straight to the throw.
            if (_recyclerView != null) {
                return new FrameRecyclerBinding((FrameLayout) rootView, _recyclerView);
            }
        }

        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
