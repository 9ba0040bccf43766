/*
 * Binds a frame layout holding one image and one text view. It can inflate with or without a
 * parent, or bind a root that already exists. The one-argument inflate forwards to the
 * three-argument form with no parent and no attach; that form builds the tree and calls bind to
 * find both children by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class FrameIconTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SimpleTextView textView;

    private FrameIconTextBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
            @NonNull SimpleTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameIconTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image is checked first, so if both children are absent the message names the
            // image's ID.
            id = 2131362599;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363579;
            SimpleTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, otherwise this cast throws ClassCastException after
            // both children were found.
            return new FrameIconTextBinding((FrameLayout) rootView, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the inflater makes no layout params for the root from a container. Passing
     * false keeps the addView call from running on null.
     */
    @NonNull
    public static FrameIconTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameIconTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; the real add, if requested, follows on the next lines.
        View root = inflater.inflate(2131558563, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
