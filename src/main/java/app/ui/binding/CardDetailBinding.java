/*
 * Binds the card_detail layout, a CardView root, to typed fields for its image, text views,
 * content layout and a nested footer binding. bind resolves nine child ids in a fixed order and
 * stops at the first one missing, reporting its resource name in a NullPointerException. inflate
 * builds the tree and then delegates to bind. The root view is stored twice, as the private root
 * returned by getRoot and as the public card field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * ViewBinding class for R.layout.card_detail.
 */
public final class CardDetailBinding implements ViewBinding {
    private final CardView root;
    public final CardView container;
    public final AppCompatImageView image;
    public final CardView card;
    /**
     * Holds a separate binding built from the detail_footer view instead of the raw view.
     */
    public final ShimmerLayoutBinding footer;
    public final TextView captionText;
    public final SimpleTextView nameText;
    public final SimpleTextView priceText;
    public final SimpleTextView ratingText;
    public final SimpleTextView countText;
    public final ConstraintLayout contentLayout;

    private CardDetailBinding(CardView root,
            CardView container,
            AppCompatImageView image,
            CardView card,
            ShimmerLayoutBinding footer,
            TextView captionText,
            SimpleTextView nameText,
            SimpleTextView priceText,
            SimpleTextView ratingText,
            SimpleTextView countText,
            ConstraintLayout contentLayout) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.card = card;
        this.footer = footer;
        this.captionText = captionText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.countText = countText;
        this.contentLayout = contentLayout;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    public static CardDetailBinding bind(View rootView) {
        // id holds the most recently requested id, so after a break it still names the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.card_container;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when none has the id.
            CardView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.detail_image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // card comes from casting the root instead of a lookup. The cast throws
            // ClassCastException for a non-CardView root, but only once container and image have
            // been found.
            CardView card = (CardView) rootView;

            id = R.id.detail_footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // The footer is bound only after its null check, so ShimmerLayoutBinding.bind never
            // receives null from here.
            ShimmerLayoutBinding footerBinding = ShimmerLayoutBinding.bind(footer);

            id = R.id.caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.name_text;
            SimpleTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.detail_price_text;
            SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.rating_text;
            SimpleTextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.count_text;
            SimpleTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.detail_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. rootView is passed as both root and
            // card.
            return new CardDetailBinding((CardView) rootView, container, image, card, footerBinding,
                    captionText, nameText, priceText, ratingText, countText, contentLayout);
        }
        // Example: if name_text is absent, id still equals R.id.name_text and the message ends
        // with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // inflate with false returns the layout root itself rather than the parent. When
        // attachToParent is true the view is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.card_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
