/*
 * Typed holder for the home screen. inflate builds fragment_home, and bind finds the refresh
 * layout, the list and an included view by ID, stopping at the first missing one with a
 * NullPointerException that names it. The included view is handed to ProgressTextBinding.bind, so
 * that binding is created together with this one and kept in includedBinding.
 */
package ru.telnelio.wine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ProgressTextBinding;
import ru.telnelio.wine.R;

/**
 * Binds the home feed: the pull-to-refresh list and the loading overlay included over it.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView items;

    /**
     * Wraps the included view; it is built inside bind rather than looked up as a plain view
     * field.
     */
    @NonNull
    public final ProgressTextBinding includedBinding;

    private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView items, @NonNull ProgressTextBinding includedBinding) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.items = items;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets parent provide layout params, and addView then attaches
        // the root once when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.items;
            RecyclerView items = ViewBindings.findChildViewById(rootView, id);
            if (items == null) {
                break missingId;
            }

            id = R.id.includedBinding;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }

            // Every child is already non-null here. The FrameLayout cast throws ClassCastException
            // if the root is of another type.
            return new FragmentHomeBinding((FrameLayout) rootView, swipeRefresh, items,
                    ProgressTextBinding.bind(includedBinding));
        }
        // Example: if items is missing, swipeRefresh was found, id equals R.id.items, and the
        // message names the items resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
