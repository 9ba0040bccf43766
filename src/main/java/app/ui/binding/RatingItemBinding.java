/*
 * Binds a list row with a LinearLayout root to seventeen required children: an image, a badge and
 * an icon, a RatingView with its row, a flexbox of tags, and eleven text views. inflate builds the
 * tree from the row layout and defers to bind, which can also be used alone. bind resolves each
 * child in a fixed order. It returns the binding once all are found and throws on the first absent
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.rating_view.RatingView;

public final class RatingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * badge and icon are plain ImageView while image is an AppCompatImageView. The layout's views
   * under each id must be assignable to these declared classes, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView badge;

  @NonNull
  public final SimpleTextView brandText;

  @NonNull
  public final SimpleTextView dateText;

  @NonNull
  public final SimpleTextView deliveryText;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final SimpleTextView priceText;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final SimpleTextView ratingText;

  @NonNull
  public final SimpleTextView sellerText;

  @NonNull
  public final SimpleTextView stockText;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final SimpleTextView votesText;

  @NonNull
  public final LinearLayoutCompat ratingRow;

  @NonNull
  public final SimpleTextView reviewsText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final ImageView icon;

  /**
   * Arguments arrive in lookup order and are stored by name. Eleven of them share the type
   * SimpleTextView, so a swapped argument in the call in bind would compile and bind the wrong
   * text view.
   */
  private RatingItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image,
      @NonNull SimpleTextView brandText, @NonNull SimpleTextView dateText,
      @NonNull SimpleTextView deliveryText, @NonNull FlexboxLayout tagsLayout,
      @NonNull SimpleTextView priceText, @NonNull ImageView badge, @NonNull ImageView icon,
      @NonNull LinearLayoutCompat ratingRow, @NonNull SimpleTextView ratingText,
      @NonNull RatingView ratingView, @NonNull SimpleTextView sellerText,
      @NonNull SimpleTextView stockText, @NonNull SimpleTextView subtitleText,
      @NonNull SimpleTextView votesText, @NonNull SimpleTextView reviewsText,
      @NonNull SimpleTextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.brandText = brandText;
    this.dateText = dateText;
    this.deliveryText = deliveryText;
    this.tagsLayout = tagsLayout;
    this.priceText = priceText;
    this.badge = badge;
    this.icon = icon;
    this.ratingRow = ratingRow;
    this.ratingText = ratingText;
    this.ratingView = ratingView;
    this.sellerText = sellerText;
    this.stockText = stockText;
    this.subtitleText = subtitleText;
    this.votesText = votesText;
    this.reviewsText = reviewsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The row is attached afterwards by addView when
    // requested, so bind always receives the LinearLayout root and never the parent.
    View root = inflater.inflate(2131558957, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // Lookups run from image to titleText. The first null leaves id at its value, for example
    // 2131363732 if stockText is missing, and skips both the remaining lookups and the
    // constructor.
    missingId: {
      id = 2131362006;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362093;
      SimpleTextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = 2131362142;
      SimpleTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362143;
      SimpleTextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = 2131362394;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = 2131362420;
      SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131362635;
      // The result is cast to ImageView at assignment. A view of an incompatible class under this
      // id throws ClassCastException rather than breaking to the missing-view error.
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131362639;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362738;
      LinearLayoutCompat ratingRow = ViewBindings.findChildViewById(rootView, id);
      if (ratingRow == null) {
        break missingId;
      }

      id = 2131362866;
      SimpleTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131363131;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = 2131363257;
      SimpleTextView sellerText = ViewBindings.findChildViewById(rootView, id);
      if (sellerText == null) {
        break missingId;
      }

      id = 2131363732;
      SimpleTextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      // Lookup order is not sorted by id: stockText comes before subtitleText although its id is
      // larger. The reported missing view is therefore the first one in this code order, not the
      // one with the lowest id.
      id = 2131363614;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363742;
      SimpleTextView votesText = ViewBindings.findChildViewById(rootView, id);
      if (votesText == null) {
        break missingId;
      }

      id = 2131363774;
      SimpleTextView reviewsText = ViewBindings.findChildViewById(rootView, id);
      if (reviewsText == null) {
        break missingId;
      }

      id = 2131363775;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type is detected only
      // after all seventeen children were found.
      return new RatingItemBinding((LinearLayout) rootView, image, brandText, dateText,
          deliveryText, tagsLayout, priceText, badge, icon, ratingRow, ratingText, ratingView,
          sellerText, stockText, subtitleText, votesText, reviewsText, titleText);
    }
    // getResourceName converts the recorded id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
