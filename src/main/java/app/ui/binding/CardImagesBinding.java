/*
 * Holds typed references to a card layout's root and its two images and two text views, so callers
 * reach them without doing their own lookups. inflate builds the view tree from a layout resource
 * and hands it to bind. bind looks up each child by ID and either returns a finished instance or
 * throws, naming the first child it could not find. Every reference is final and set once in the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardImagesBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a MaterialCardView rather than
     * a plain View.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private CardImagesBinding(@NonNull MaterialCardView rootView, @NonNull ImageView leftImage,
            @NonNull ImageView rightImage, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardImagesBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the throw below while id
        // still holds the ID that failed. Reaching the return inside the block skips the throw.
        missingId: {
            id = 2131362441;
            // findChildViewById searches beneath rootView, not rootView itself. Its result is cast
            // to ImageView at this assignment, so a view of another type under this ID throws
            // ClassCastException rather than breaking out.
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = 2131362512;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = 2131363380;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363426;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast only after all four children are found. A root that is not a
            // MaterialCardView throws ClassCastException here.
            return new CardImagesBinding((MaterialCardView) rootView, leftImage, rightImage,
                    titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is fixed to false lets the inflater make layout params for
        // root from parent without adding it. The add, if wanted, happens on the next lines.
        View root = inflater.inflate(2131558734, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws when the root may already sit
        // inside parent.
        return bind(root);
    }
}
