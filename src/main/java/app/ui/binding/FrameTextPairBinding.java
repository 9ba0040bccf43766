package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Two text views under a FrameLayout root.
 */
public final class FrameTextPairBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleTextView titleText;

    @NonNull
    public final SimpleTextView subtitleText;

    private FrameTextPairBinding(
        @NonNull final FrameLayout rootView,
        @NonNull final SimpleTextView titleText,
        @NonNull final SimpleTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Never returns null. Either both text views are found below rootView, or a
     * NullPointerException names the missing one. rootView must be a FrameLayout.
     */
    @NonNull
    public static FrameTextPairBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = 2131363584;
            final SimpleTextView titleText = ViewBindings.findChildViewById(rootView, 2131363584);
            if (titleText != null) {
                id = 2131363703;
                final SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131363703);
                if (subtitleText != null) {
                    return new FrameTextPairBinding((FrameLayout) rootView, titleText, subtitleText);
                }
                break missingId;
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FrameTextPairBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // parent only supplies layout params here. The view is added to parent by addView only
        // when attachToParent is true, which then requires a non-null parent.
        final View root = inflater.inflate(2131558742, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
