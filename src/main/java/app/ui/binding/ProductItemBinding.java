/*
 * Holds typed references to the views of a list-item layout rooted in a ConstraintLayout: text
 * views, images, two plain views, a flexbox, a rating view, two containers and one nested binding.
 * bind checks sixteen children by id in ascending id order. It either constructs the binding with
 * all of them or throws with the resource name of the first one absent. inflate builds the
 * hierarchy from a layout resource, attaches it to the parent on request, and then calls bind, so
 * every path to an instance passes the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.rating_view.RatingView;

public final class ProductItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ImageView favoriteIcon;

    /**
     * Typed only as View, so callers get only View methods unless they cast. The same holds for
     * separatorView.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View separatorView;

    /**
     * Holds a nested binding built by RatingBlockBinding.bind on the child found under its id, not
     * the child view itself.
     */
    @NonNull
    public final RatingBlockBinding statusHeader;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final SimpleTextView countView;

    @NonNull
    public final SimpleTextView dateView;

    @NonNull
    public final SimpleTextView descriptionView;

    @NonNull
    public final SimpleTextView nameView;

    @NonNull
    public final SimpleTextView priceView;

    @NonNull
    public final SimpleTextView statusView;

    @NonNull
    public final RatingView ratingView;

    @NonNull
    public final FlexboxLayout tagsLayout;

    /**
     * Parameter order differs from field order. Seven parameters are SimpleTextView and three are
     * ImageView, so bind must pass its arguments in exactly this order: a swapped pair compiles
     * but binds the wrong view.
     */
    private ProductItemBinding(@NonNull ConstraintLayout rootView,
                               @NonNull SimpleTextView nameView, @NonNull ImageView avatarView,
                               @NonNull View separatorView, @NonNull SimpleTextView priceView,
                               @NonNull FlexboxLayout tagsLayout,
                               @NonNull ImageView favoriteIcon, @NonNull View dividerView,
                               @NonNull SimpleTextView countView,
                               @NonNull ImageView badgeIcon,
                               @NonNull RatingView ratingView,
                               @NonNull RatingBlockBinding statusHeader,
                               @NonNull FrameLayout frameContainer,
                               @NonNull LinearLayout linearContainer,
                               @NonNull SimpleTextView descriptionView,
                               @NonNull SimpleTextView dateView,
                               @NonNull SimpleTextView statusView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.badgeIcon = badgeIcon;
        this.favoriteIcon = favoriteIcon;
        this.dividerView = dividerView;
        this.frameContainer = frameContainer;
        this.separatorView = separatorView;
        this.statusHeader = statusHeader;
        this.linearContainer = linearContainer;
        this.countView = countView;
        this.dateView = dateView;
        this.descriptionView = descriptionView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.statusView = statusView;
        this.ratingView = ratingView;
        this.tagsLayout = tagsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        // Views are looked up in a fixed order; the first missing one is reported by its resource name.
        int id;
        // Lookups run in ascending numeric id order, and id is set before each one. On a break, id
        // therefore names the earliest absent child. For example, if both priceView and statusView
        // are absent, priceView's id is the one reported.
        missingId: {
            id = 2131362197;
            SimpleTextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = 2131362231;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = 2131362232;
            // Only existence is checked for this child. It is stored as a plain View without any
            // narrower type.
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = 2131362233;
            SimpleTextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = 2131362394;
            FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = 2131362809;
            ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = 2131362810;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131362812;
            SimpleTextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = 2131363000;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = 2131363130;
            RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) {
                break missingId;
            }

            id = 2131363163;
            // The child is fetched as a plain View because the nested binding's bind takes it from
            // here.
            View statusHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (statusHeaderView == null) {
                break missingId;
            }
            // The nested bind runs before frameContainer and the later lookups. Anything it throws
            // therefore comes ahead of a missing view further down this list.
            RatingBlockBinding binding_statusHeader = RatingBlockBinding.bind(statusHeaderView);

            id = 2131363166;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = 2131363304;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = 2131363426;
            SimpleTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = 2131363506;
            SimpleTextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = 2131363785;
            SimpleTextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // The root is cast only once every lookup has passed. A root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view error.
            return new ProductItemBinding((ConstraintLayout) rootView, nameView, avatarView, separatorView,
                    priceView, tagsLayout, favoriteIcon, dividerView, countView, badgeIcon, ratingView,
                    binding_statusHeader, frameContainer, linearContainer, descriptionView, dateView,
                    statusView);
        }
        // Reached only by a break. getResourceName maps the failing id to its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params to the inflated root. attachToRoot stays false so that
        // the next step controls attaching.
        View root = inflater.inflate(2131558854, parent, false);
        // parent is used only when attachToParent is true. A null parent works only with false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind. If a child is missing, the root has already been added to
        // the parent when the exception is thrown.
        return bind(root);
    }
}
