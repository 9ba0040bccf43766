/*
 * Binds a frame layout to its single RecyclerView child. inflate builds the tree and calls bind.
 * bind either finds the list by ID and returns both references, or throws naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameRecyclerBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FrameRecyclerBinding2(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameRecyclerBinding2 bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so the list's ID is the only one that can appear in the
        // message.
        missingId: {
            id = 2131362578;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a FrameLayout. The cast fails with ClassCastException otherwise,
            // and only after the list is found.
            return new FrameRecyclerBinding2((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null, since addView is then called on
        // it.
        View root = inflater.inflate(2131558659, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
