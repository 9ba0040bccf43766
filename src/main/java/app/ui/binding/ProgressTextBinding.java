package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for a layout with a progress bar and two text views under a
 * ConstraintLayout root.
 */
public final class ProgressTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    private ProgressTextBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final ProgressBar progressBar,
        @NonNull final TextView primaryText,
        @NonNull final TextView secondaryText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a complete binding or throws NullPointerException naming the first missing view,
     * checked in the order progress bar, primary text, secondary text. rootView must be a
     * ConstraintLayout.
     */
    @NonNull
    public static ProgressTextBinding bind(@NonNull final View rootView) {
        // Updated before every lookup so the failure message names the view that was absent.
        int id;
        missingId: {
            id = 2131363422;
            final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131363422);
            if (progressBar != null) {
                id = 2131363641;
                final TextView primaryText = ViewBindings.findChildViewById(rootView, 2131363641);
                if (primaryText != null) {
                    id = 2131363787;
                    final TextView secondaryText = ViewBindings.findChildViewById(rootView, 2131363787);
                    if (secondaryText != null) {
                        return new ProgressTextBinding((ConstraintLayout) rootView, progressBar, primaryText, secondaryText);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ProgressTextBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // parent is passed so the inflater can build layout params for the root, but attaching is
        // left to addView below. parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(2131558571, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
