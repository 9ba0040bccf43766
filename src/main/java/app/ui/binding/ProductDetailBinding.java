/*
 * Binds the product detail layout, whose root is a ConstraintLayout, to typed fields. inflate
 * builds the layout from R.layout.product_detail and forwards the root to bind. bind walks a fixed
 * list of IDs under that root, hands three included subtrees to their own binding classes as it
 * reaches them, and constructs the object only after every lookup succeeds. The first null lookup
 * ends the labeled block with id naming that view, and bind throws a NullPointerException with its
 * resource name. Besides ordinary views, the fields include ConstraintLayout helpers, two Barriers
 * and a Group, which are looked up like any other child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.make.dots.dotsindicator.DotsIndicator;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.ClickableViewPager;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ProductDetailBinding implements ViewBinding {
  /**
   * Same object given to bind, cast to ConstraintLayout; it is not looked up as a child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views that sit in the hierarchy, so
   * findChildViewById finds them like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final SimpleTextView descriptionText;

  /**
   * These three fields hold binding objects for included layouts, not views; each was built by
   * calling that class's bind on the view with the matching included_ ID.
   */
  @NonNull
  public final TextImageBinding includedInfo;

  @NonNull
  public final CardImageTextViewBinding includedSpecs;

  @NonNull
  public final TextOnlyBinding2 includedToolbar;

  /**
   * Found under detail_divider, not divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final SimpleTextView footerText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SimpleTextView oldPriceText;

  @NonNull
  public final ClickableViewPager photoPager;

  @NonNull
  public final SimpleTextView priceText;

  @NonNull
  public final FrameLayout frameOverlay;

  /**
   * Declared as a plain TextView while the other texts are SimpleTextView, so any TextView
   * subclass satisfies the lookup.
   */
  @NonNull
  public final TextView legalText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final SimpleTextView ratingText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final SimpleTextView countText;

  @NonNull
  public final SimpleTextView statusText;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final SimpleTextView subtitle;

  @NonNull
  public final SimpleTextView titleText;

  /**
   * Reached only from bind; parameter order follows the fields, and bind maps its locals into this
   * order.
   */
  private ProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button actionButton, @NonNull Barrier barrierBottom,
      @NonNull ImageButton closeButton, @NonNull DotsIndicator dotsIndicator,
      @NonNull SimpleTextView descriptionText, @NonNull TextImageBinding includedInfo,
      @NonNull CardImageTextViewBinding includedSpecs,
      @NonNull TextOnlyBinding2 includedToolbar, @NonNull View divider,
      @NonNull LinearLayout linearContainer, @NonNull RecyclerView reviewList,
      @NonNull ImageButton shareButton, @NonNull ImageButton favoriteButton,
      @NonNull SimpleTextView footerText, @NonNull ImageView image,
      @NonNull SimpleTextView oldPriceText, @NonNull ClickableViewPager photoPager,
      @NonNull SimpleTextView priceText, @NonNull FrameLayout frameOverlay,
      @NonNull TextView legalText, @NonNull ImageView thumbnail,
      @NonNull SimpleTextView ratingText, @NonNull FrameLayout frameContainer,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull Group group,
      @NonNull ImageView imageBanner, @NonNull SimpleTextView countText,
      @NonNull SimpleTextView statusText, @NonNull SimpleButton button,
      @NonNull SimpleTextView subtitle, @NonNull SimpleTextView titleText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.actionButton = actionButton;
    this.barrierBottom = barrierBottom;
    this.closeButton = closeButton;
    this.dotsIndicator = dotsIndicator;
    this.descriptionText = descriptionText;
    this.includedInfo = includedInfo;
    this.includedSpecs = includedSpecs;
    this.includedToolbar = includedToolbar;
    this.divider = divider;
    this.linearContainer = linearContainer;
    this.reviewList = reviewList;
    this.shareButton = shareButton;
    this.favoriteButton = favoriteButton;
    this.footerText = footerText;
    this.image = image;
    this.oldPriceText = oldPriceText;
    this.photoPager = photoPager;
    this.priceText = priceText;
    this.frameOverlay = frameOverlay;
    this.legalText = legalText;
    this.thumbnail = thumbnail;
    this.ratingText = ratingText;
    this.frameContainer = frameContainer;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.group = group;
    this.imageBanner = imageBanner;
    this.countText = countText;
    this.statusText = statusText;
    this.button = button;
    this.subtitle = subtitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated ConstraintLayout rather than parent,
    // while parent still supplies layout params for the root. Adding the view afterwards gives the
    // same tree when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the inflated tree already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; it is the only state the failure path after the block reads.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // The lookup order below is not the field order; with several views absent, only the first
      // in this sequence is named. For example, if both thumbnail and close_button are missing,
      // the message names thumbnail because its lookup runs earlier.
      id = R.id.barrier;
      // findChildViewById searches below rootView only and casts the result to the variable's
      // type, so a view of the wrong class throws ClassCastException instead of producing the
      // missing-view message.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.button;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description_text;
      SimpleTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The include is null-checked first, so a missing include reports included_info; only a
      // found view is handed to TextImageBinding.bind.
      id = R.id.included_info;
      View included_info = ViewBindings.findChildViewById(rootView, id);
      if (included_info == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so anything this nested bind throws escapes before the
      // lookups after it, such as thumbnail, are tried.
      TextImageBinding binding_includedInfo = TextImageBinding.bind(included_info);

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.frame_overlay;
      FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameOverlay == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      // ID detail_divider feeds the divider field; renaming either side requires changing this
      // line as well.
      id = R.id.detail_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer_text;
      SimpleTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.included_specs;
      View included_specs = ViewBindings.findChildViewById(rootView, id);
      if (included_specs == null) {
        break missingId;
      }
      // Second nested binding, built right after included_specs is found.
      CardImageTextViewBinding binding_includedSpecs = CardImageTextViewBinding.bind(included_specs);

      id = R.id.old_price_text;
      SimpleTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.price_text;
      SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rating_text;
      SimpleTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.review_list;
      RecyclerView reviewList = ViewBindings.findChildViewById(rootView, id);
      if (reviewList == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View included_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (included_toolbar == null) {
        break missingId;
      }
      // Third nested binding; a missing included_toolbar is reported before count_text and the
      // later IDs are checked.
      TextOnlyBinding2 binding_includedToolbar = TextOnlyBinding2.bind(included_toolbar);

      id = R.id.count_text;
      SimpleTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.status_text;
      SimpleTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.legal_text;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SimpleTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Last lookup, so photoPager is reported as missing only when all earlier views exist.
      id = R.id.photo_pager;
      ClickableViewPager photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups; a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view exception.
      return new ProductDetailBinding((ConstraintLayout) rootView, barrier, actionButton,
          barrierBottom, closeButton, dotsIndicator, descriptionText, binding_includedInfo,
          binding_includedSpecs, binding_includedToolbar, divider, linearContainer, reviewList,
          shareButton, favoriteButton, footerText, image, oldPriceText, photoPager, priceText,
          frameOverlay, legalText, thumbnail, ratingText, frameContainer, iconLeft, iconRight,
          group, imageBanner, countText, statusText, button, subtitle, titleText);
    }
    // getResourceName turns id into its qualified resource name, for example one ending in
    // id/price_text when price_text is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
