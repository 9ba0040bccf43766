/*
 * Binds a product card whose root is a MaterialCardView to typed fields for its buttons, images,
 * texts, list, barrier and three included sections, and can also inflate that layout itself.
 * inflate creates the view tree and passes its root to bind. bind looks up nineteen children by id
 * in ascending order, wraps each of the three included sections in its own binding class, and
 * throws naming the first id it cannot find. imageCard is the root itself rather than a child, so
 * it, rootView and getRoot() are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ProductCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final SimpleButton actionButton;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final FrameLayout badgeFrame;

    /**
     * A Barrier is a constraint helper view, but it is looked up and required like any visible
     * child.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * A nested binding built from the included details view by CardImageTextViewBinding.bind.
     */
    @NonNull
    public final CardImageTextViewBinding detailsSection;

    @NonNull
    public final Button ctaButton;

    @NonNull
    public final ImageButton favoriteButton;

    /**
     * The same object as rootView; bind assigns the cast root here instead of looking up a child.
     */
    @NonNull
    public final MaterialCardView imageCard;

    @NonNull
    public final SimpleTextView subtitleText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding built from the included header view by TextOnlyBinding2.bind.
     */
    @NonNull
    public final TextOnlyBinding2 headerRow;

    @NonNull
    public final TextImageBinding footerBlock;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final SimpleTextView countText;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final SimpleTextView ratingText;

    @NonNull
    public final SimpleTextView priceText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final SimpleTextView titleText;

    /**
     * Parameters follow bind's lookup order, with imageCard in the place where bind casts the
     * root, which differs from the field declaration order above.
     */
    private ProductCardBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
            @NonNull SimpleButton actionButton, @NonNull SimpleTextView titleText,
            @NonNull TextOnlyBinding2 headerRow, @NonNull ImageButton menuButton,
            @NonNull ImageView avatarImage, @NonNull MaterialCardView imageCard, @NonNull SimpleTextView subtitleText,
            @NonNull TextImageBinding footerBlock, @NonNull SimpleTextView priceText,
            @NonNull SimpleTextView ratingText, @NonNull RelativeLayout contentLayout,
            @NonNull SimpleTextView countText, @NonNull ImageButton closeButton,
            @NonNull FrameLayout badgeFrame, @NonNull ImageButton favoriteButton,
            @NonNull RecyclerView recyclerView, @NonNull CardImageTextViewBinding detailsSection,
            @NonNull Button ctaButton, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.badgeFrame = badgeFrame;
        this.barrier = barrier;
        this.detailsSection = detailsSection;
        this.ctaButton = ctaButton;
        this.favoriteButton = favoriteButton;
        this.imageCard = imageCard;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.headerRow = headerRow;
        this.footerBlock = footerBlock;
        this.menuButton = menuButton;
        this.countText = countText;
        this.closeButton = closeButton;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCardBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the final throw reports the id that was missing.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = 2131361975;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = 2131362048;
            SimpleButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362213;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362224;
            View headerRow__ = ViewBindings.findChildViewById(rootView, id);
            if (headerRow__ == null) {
                break missingId;
            }
            // Runs only after the header view is found; any exception from TextOnlyBinding2.bind
            // propagates directly out of this method.
            TextOnlyBinding2 headerRow = TextOnlyBinding2.bind(headerRow__);

            id = 2131362392;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = 2131362519;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // findChildViewById searches only descendants, so the root itself is cast; a root of
            // another type fails here with ClassCastException before the later lookups run.
            MaterialCardView imageCard = (MaterialCardView) rootView;

            id = 2131362983;
            SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363021;
            View footerBlock__ = ViewBindings.findChildViewById(rootView, id);
            if (footerBlock__ == null) {
                break missingId;
            }
            // The footer block is wrapped the same way as the header row; its own bind's failures
            // are not caught here.
            TextImageBinding footerBlock = TextImageBinding.bind(footerBlock__);

            id = 2131363088;
            SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131363090;
            SimpleTextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = 2131363091;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363112;
            SimpleTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131363115;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = 2131363116;
            FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
            if (badgeFrame == null) {
                break missingId;
            }

            id = 2131363117;
            ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = 2131363136;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363271;
            View detailsSection__ = ViewBindings.findChildViewById(rootView, id);
            if (detailsSection__ == null) {
                break missingId;
            }
            // The details section is the third nested binding; as with the others, its failures
            // propagate directly.
            CardImageTextViewBinding detailsSection = CardImageTextViewBinding.bind(detailsSection__);

            id = 2131363379;
            Button ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            id = 2131363384;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root cast repeats the one made for imageCard, which has already succeeded by
            // this point.
            return new ProductCardBinding((MaterialCardView) rootView, barrier, actionButton, titleText,
                    headerRow, menuButton, avatarImage, imageCard, subtitleText, footerBlock, priceText,
                    ratingText, contentLayout, countText, closeButton, badgeFrame, favoriteButton,
                    recyclerView, detailsSection, ctaButton, statusText);
        }
        // For example, if everything up to the close button is found but the badge frame lookup
        // returns null, id still holds the badge frame's id, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates the card layout and binds it. The parent is given to the inflater but attaching is
     * deferred, so the inflater still returns the new root for bind. When attachToParent is true,
     * parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the newly inflated root rather than parent,
        // which is the view bind must search.
        View root = inflater.inflate(2131558940, parent, false);
        if (attachToParent) {
            // When attaching is requested, it happens before bind, so the view is already in
            // parent if bind then throws for a missing child.
            parent.addView(root);
        }
        // Any missing child makes this call throw instead of returning a binding.
        return bind(root);
    }
}
