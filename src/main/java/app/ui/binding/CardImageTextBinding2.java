/*
 * Binds an image view and a text view found inside a MaterialCardView root. inflate builds the
 * tree and defers to bind, which fills both fields or throws if either child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CardImageTextBinding2 implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final SimpleTextView text;

    /**
     * bind passes the view found under R.id.image as image and the one under R.id.title as title;
     * they are stored as ivClose and text, whose names differ from the ids.
     */
    private CardImageTextBinding2(@NonNull MaterialCardView rootView, @NonNull ImageView image,
                                 @NonNull SimpleTextView title) {
        this.rootView = rootView;
        this.ivClose = image;
        this.text = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558662, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardImageTextBinding2 bind(@NonNull View rootView) {
        int viewId;
        missingId: {
        viewId = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, viewId);
        if (image == null) break missingId;

        viewId = R.id.title;
        SimpleTextView title = ViewBindings.findChildViewById(rootView, viewId);
        if (title == null) break missingId;

        // The root is cast to MaterialCardView only after both children are found, so a root of
        // another type throws ClassCastException rather than the missing-view exception.
        return new CardImageTextBinding2((MaterialCardView) rootView, image, title);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message; ids are checked in order, so only the first absent one is reported.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
