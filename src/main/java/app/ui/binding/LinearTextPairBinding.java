package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Two text views under a LinearLayout root. The root doubles as the container field.
 */
public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SimpleTextView titleText;

    @NonNull
    public final SimpleTextView subtitleText;

    private LinearTextPairBinding(
        @NonNull final LinearLayout rootView,
        @NonNull final LinearLayout container,
        @NonNull final SimpleTextView titleText,
        @NonNull final SimpleTextView subtitleText) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTextPairBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // The cast comes first here, so a root that is not a LinearLayout throws
            // ClassCastException before any lookup. findChildViewById never matches the root
            // itself, which is why the root is cast rather than looked up.
            final LinearLayout root = (LinearLayout) rootView;
            id = 2131363426;
            final SimpleTextView titleText = ViewBindings.findChildViewById(rootView, 2131363426);
            if (titleText != null) {
                id = 2131363506;
                final SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131363506);
                if (subtitleText != null) {
                    // root is passed twice, so container and getRoot() are the same view.
                    return new LinearTextPairBinding(root, root, titleText, subtitleText);
                }
                break missingId;
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LinearTextPairBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // The inflater only supplies layout params from parent, and attaching happens through
        // addView. parent may be null only when attachToParent is false.
        final View root = inflater.inflate(2131558671, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
