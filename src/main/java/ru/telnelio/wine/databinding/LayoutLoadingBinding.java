/*
 * Typed holder for the loading layout, with a FrameLayout root and one required child, the
 * progress bar. inflate builds layout_loading. bind, which FragmentEventsListBinding also uses for
 * its included header, finds progress_bar under the root or throws a NullPointerException naming
 * it.
 */
package ru.telnelio.wine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;

/**
 * Binds the loading overlay: a progress bar over a translucent, click-absorbing frame.
 */
public final class LayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private LayoutLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that parent only supplies layout params; addView attaches the
        // root when asked.
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress_bar;
            // Searches only the root's descendants. If the root is not a ViewGroup, the lookup
            // returns null and binding fails here.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other type throws ClassCastException after the
            // progress bar has been found.
            return new LayoutLoadingBinding((FrameLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
