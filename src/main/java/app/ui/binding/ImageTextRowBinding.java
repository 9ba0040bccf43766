package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Row with an icon, a divider and a label under a ConstraintLayout root. There is no inflate
 * method, so this binding only wraps an existing view.
 */
public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    /**
     * Typed as plain View, so only View methods are available on it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final SimpleTextView labelText;

    private ImageTextRowBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final ImageView iconView,
        @NonNull final View divider,
        @NonNull final SimpleTextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.divider = divider;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks icon, divider and label in that order and throws NullPointerException naming the
     * first missing one. rootView must be a ConstraintLayout, and it is cast only after all three
     * are found.
     */
    @NonNull
    public static ImageTextRowBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = 2131361937;
            final ImageView iconView = ViewBindings.findChildViewById(rootView, 2131361937);
            if (iconView != null) {
                id = 2131362242;
                final View divider = ViewBindings.findChildViewById(rootView, 2131362242);
                if (divider != null) {
                    id = 2131363506;
                    final SimpleTextView labelText = ViewBindings.findChildViewById(rootView, 2131363506);
                    if (labelText != null) {
                        return new ImageTextRowBinding((ConstraintLayout) rootView, iconView, divider, labelText);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
