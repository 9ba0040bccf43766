/*
 * Gives typed access to a product details view: five texts, two images, a button and a frame
 * layout under a ConstraintLayout root. The one-argument inflate delegates to the three-argument
 * form with no parent. That form inflates the view, optionally attaches it and calls bind. bind
 * resolves the nine children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the product_details layout.
 */
public final class ProductDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextView stockText;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final SimpleTextView oldPrice;

  @NonNull
  public final SimpleTextView ratingText;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView favoriteIndicator;

  @NonNull
  public final SimpleButton rateOrder;

  @NonNull
  public final FrameLayout unavailableLayout;

  private ProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleTextView stockText,
      @NonNull SimpleTextView subtitleText,
      @NonNull SimpleTextView oldPrice,
      @NonNull SimpleTextView ratingText,
      @NonNull SimpleTextView titleText,
      @NonNull ImageView image,
      @NonNull ImageView favoriteIndicator,
      @NonNull SimpleButton rateOrder,
      @NonNull FrameLayout unavailableLayout) {
    this.rootView = rootView;
    this.stockText = stockText;
    this.subtitleText = subtitleText;
    this.oldPrice = oldPrice;
    this.ratingText = ratingText;
    this.titleText = titleText;
    this.image = image;
    this.favoriteIndicator = favoriteIndicator;
    this.rateOrder = rateOrder;
    this.unavailableLayout = unavailableLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // params are left for whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_details, parent, false);
    // Attaching is done here rather than by the inflater, so attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each lookup passes the id variable itself, so the ID searched and the ID reported cannot
    // drift apart. Order matters: if both stock_text and image are missing, the message names
    // stock_text.
    missingId: {
      id = R.id.stock_text;
      SimpleTextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.old_price;
      SimpleTextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.rating_text;
      SimpleTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.title_text;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.favorite_indicator;
      ImageView favoriteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIndicator == null) {
        break missingId;
      }

      id = R.id.rate_order;
      SimpleButton rateOrder = ViewBindings.findChildViewById(rootView, id);
      if (rateOrder == null) {
        break missingId;
      }

      // This is the last required child; reaching the return means all nine lookups succeeded.
      id = R.id.unavailable_layout;
      FrameLayout unavailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (unavailableLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // every lookup has passed. Arguments follow the constructor order, and the five
      // SimpleTextViews would compile in any order.
      return new ProductDetailsBinding((ConstraintLayout) rootView, stockText, subtitleText, oldPrice, ratingText, titleText, image, favoriteIndicator, rateOrder, unavailableLayout);
    }
    // The id left at the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
