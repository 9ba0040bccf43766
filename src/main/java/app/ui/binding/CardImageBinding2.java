/*
 * Binds the card_image layout. bind needs a CardView root with an image, a title text view and a
 * RelativeLayout child, checked in that order. inflate builds the layout and delegates to bind. A
 * missing child ends binding with a NullPointerException naming that child's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * ViewBinding class for R.layout.card_image.
 */
public final class CardImageBinding2 implements ViewBinding {
    private final CardView root;
    public final ImageView image;
    public final SimpleTextView titleText;
    public final RelativeLayout content;

    private CardImageBinding2(CardView root,
            ImageView image,
            SimpleTextView titleText,
            RelativeLayout content) {
        this.root = root;
        this.image = image;
        this.titleText = titleText;
        this.content = content;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    public static CardImageBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cover_image;
            // Lookup order decides what gets reported: with several children missing, only the
            // first is named, in the order cover_image, card_title_text, content.
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.card_title_text;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The CardView cast comes after all three lookups. A wrongly typed root with a missing
            // child therefore reports the missing id rather than throwing ClassCastException.
            return new CardImageBinding2((CardView) rootView, image, titleText, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardImageBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root. A parent is required when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.card_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
