/*
 * Holds typed references to an ImageView and a SimpleTextView under a ConstraintLayout root.
 * inflate creates the tree from layout 2131558710 and hands it to bind, which checks 2131362512,
 * then 2131363506, and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * View binding for an item with a {@link ConstraintLayout} root, an image and a text.
 */
public final class ImageTextBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final SimpleTextView labelView;

    /**
     * bind's locals are renamed here: imageView becomes icon and titleTextView becomes labelView.
     */
    private ImageTextBinding3(ConstraintLayout rootView, ImageView imageView,
                              SimpleTextView titleTextView) {
        this.rootView = rootView;
        this.icon = imageView;
        this.labelView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload, so callers must supply the parent argument. Inflating against it
     * with false lets the inflater supply matching layout params; parent must be non-null when
     * attachToParent is true.
     */
    public static ImageTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558710, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of {@code rootView}; throws if a required child view is missing.
     */
    public static ImageTextBinding3 bind(View rootView) {
        int id;
        missingId: {
            id = 2131362512;
            ImageView imageView = ViewBindings.findChildViewById(rootView, 2131362512);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363506;
            SimpleTextView titleTextView = ViewBindings.findChildViewById(rootView, 2131363506);
            if (titleTextView == null) {
                break missingId;
            }

            // The root cast follows both lookups, so a missing child is reported before a wrong
            // root type.
            return new ImageTextBinding3((ConstraintLayout) rootView, imageView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
