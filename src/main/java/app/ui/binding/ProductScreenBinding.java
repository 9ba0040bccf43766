/*
 * Binds the product screen's CoordinatorLayout root to 27 public view fields, from the app bar and
 * toolbar to two RecyclerViews and five labels. There is only bind, so the caller inflates the
 * layout. bind resolves 26 child ids one by one and takes the root itself as coordinator. The
 * first missing id ends binding with a NullPointerException naming it, and a returned binding
 * holds no null view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.TopArrowBubbleView;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ProductScreenBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. The public coordinator field refers to the same view.
     */
    private final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final FrameLayout frame;
    public final SimpleButton button;
    public final CoordinatorLayout coordinator;
    public final TopArrowBubbleView topArrowBubble;
    public final SimpleTextView titleText;
    public final SimpleTextView subtitleText;
    public final SimpleTextView priceText;
    public final ImageView image;
    public final LinearLayout infoRow;
    public final FlexboxLayout tagsLayout;
    public final LinearLayout detailsRow;
    public final LinearLayout bottomRow;
    public final ConstraintLayout contentLayout;
    public final ImageView icon;
    public final ImageView badgeImage;
    public final RecyclerView listView;
    public final RecyclerView secondaryList;
    public final ImageView arrowImage;
    public final NestedScrollView scrollView;
    public final Space spacer;
    public final SimpleToolbar toolbar;
    public final SimpleTextView labelOne;
    public final SimpleTextView labelTwo;
    public final SimpleTextView labelThree;
    public final SimpleTextView labelFour;
    public final SimpleTextView labelFive;

    /**
     * Parameter order must match the argument list in bind. Many parameters share a type (eight
     * SimpleTextViews, four ImageViews, three LinearLayouts), so two swapped arguments would still
     * compile.
     */
    private ProductScreenBinding(CoordinatorLayout root,
            AppBarLayout appBar,
            FrameLayout frame,
            SimpleButton button,
            CoordinatorLayout coordinator,
            TopArrowBubbleView topArrowBubble,
            SimpleTextView titleText,
            SimpleTextView subtitleText,
            SimpleTextView priceText,
            ImageView image,
            LinearLayout infoRow,
            FlexboxLayout tagsLayout,
            LinearLayout detailsRow,
            LinearLayout bottomRow,
            ConstraintLayout contentLayout,
            ImageView icon,
            ImageView badgeImage,
            RecyclerView listView,
            RecyclerView secondaryList,
            ImageView arrowImage,
            NestedScrollView scrollView,
            Space spacer,
            SimpleToolbar toolbar,
            SimpleTextView labelOne,
            SimpleTextView labelTwo,
            SimpleTextView labelThree,
            SimpleTextView labelFour,
            SimpleTextView labelFive) {
        this.root = root;
        this.appBar = appBar;
        this.frame = frame;
        this.button = button;
        this.coordinator = coordinator;
        this.topArrowBubble = topArrowBubble;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.image = image;
        this.infoRow = infoRow;
        this.tagsLayout = tagsLayout;
        this.detailsRow = detailsRow;
        this.bottomRow = bottomRow;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.badgeImage = badgeImage;
        this.listView = listView;
        this.secondaryList = secondaryList;
        this.arrowImage = arrowImage;
        this.scrollView = scrollView;
        this.spacer = spacer;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Each lookup walks the views below rootView again, so binding costs 26 separate searches of
     * the tree.
     */
    public static ProductScreenBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a break leaves the block it holds the id
        // that returned null.
        int id;
        missingId: {
            id = R.id.app_bar;
            // findChildViewById skips rootView itself and returns null when no view below it has
            // the id. Each null is matched by a break.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.button;
            // The result type is inferred from the variable. A view under R.id.button that is not
            // a SimpleButton throws ClassCastException at this assignment instead of returning
            // null.
            SimpleButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The cast comes mid-sequence. A root of the wrong type throws ClassCastException only
            // if app_bar, frame and button were all found; otherwise the missing id is reported
            // first.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.top_arrow_bubble;
            TopArrowBubbleView topArrowBubble = ViewBindings.findChildViewById(rootView, id);
            if (topArrowBubble == null) {
                break missingId;
            }

            id = R.id.title_text;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.price_text;
            SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.info_row;
            // infoRow, detailsRow and bottomRow share the LinearLayout type, so only their ids
            // tell them apart.
            LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }

            id = R.id.tags_layout;
            FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.details_row;
            LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, id);
            if (detailsRow == null) {
                break missingId;
            }

            id = R.id.bottom_row;
            LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.list_view;
            // listView and secondaryList are both RecyclerViews and both required; each has its
            // own id.
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.secondary_list;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }

            id = R.id.arrow_image;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.spacer;
            // The Space draws nothing but is still required: without it in the layout, bind
            // throws.
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.label_one;
            // The five label lookups run last, so a missing label is reported only when every
            // earlier view was found.
            SimpleTextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.label_two;
            SimpleTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.label_three;
            SimpleTextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label_four;
            SimpleTextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.label_five;
            SimpleTextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            // Reached only after all 26 lookups succeed. rootView is passed twice, as root here
            // and as coordinator through the earlier cast.
            return new ProductScreenBinding((CoordinatorLayout) rootView, appBar, frame, button,
                    coordinator, topArrowBubble, titleText, subtitleText, priceText, image,
                    infoRow, tagsLayout, detailsRow, bottomRow, contentLayout, icon, badgeImage,
                    listView, secondaryList, arrowImage, scrollView, spacer, toolbar, labelOne,
                    labelTwo, labelThree, labelFour, labelFive);
        }
        // Example: if tags_layout is missing, id equals R.id.tags_layout and the message ends with
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
