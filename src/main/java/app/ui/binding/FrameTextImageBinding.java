/*
 * Binds the frame_text_image layout, a FrameLayout root holding a caption and an image. inflate
 * creates it and bind checks both children, throwing a NullPointerException that names the first
 * one missing.
 */
package app.ui.binding;

import ru.telnelio.wine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class FrameTextImageBinding implements ViewBinding {
    private final FrameLayout root;

    /**
     * Filled from the view with the badgeImage ID.
     */
    public final ImageView subcategoryIndicator;

    /**
     * Filled from the view with the captionText ID.
     */
    public final SimpleTextView titleText;

    private FrameTextImageBinding(FrameLayout root, SimpleTextView titleText, ImageView iconImage) {
        this.root = root;
        this.titleText = titleText;
        this.subcategoryIndicator = iconImage;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameTextImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.frame_text_image, parent, false);
        if (attachToParent)   parent.addView(rootView);

        return bind(rootView);
    }

    public static FrameTextImageBinding bind(View rootView) {
        int id;
        missingId: {
            // The caption is looked up first, so it is the one named when both views are missing.
            id = R.id.captionText;
            SimpleTextView _titleText = ViewBindings.findChildViewById(rootView, R.id.captionText);
            if (_titleText != null) {
                id = R.id.badgeImage;
                ImageView _iconImage = ViewBindings.findChildViewById(rootView, R.id.badgeImage);
                if (_iconImage != null) {
                    // Both views were found; the root must be a FrameLayout or the cast fails.
                    return new FrameTextImageBinding((FrameLayout) rootView, _titleText,
                            _iconImage);
                }
                break missingId;
            }
            break missingId;
        }

        // id here is whichever of captionText or badgeImage was last attempted.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
