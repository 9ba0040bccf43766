package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Holds the required child views of the product_details layout. They are looked up once in bind,
 * so every field is non-null after construction.
 */
public final class ProductDetailsBinding implements ViewBinding {
  public final Barrier barrier;

  public final Button buyButton;

  public final FrameLayout container;

  public final SimpleTextView priceText;

  public final SimpleTextView ratingText;

  public final SimpleTextView stockText;

  private final ConstraintLayout root;

  public final View divider;

  public final ImageView badge;

  public final ImageView icon;

  public final SimpleTextView subtitleText;

  public final SimpleTextView titleText;

  private ProductDetailsBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText,
      @NonNull ImageView icon, @NonNull ImageView badge, @NonNull SimpleTextView priceText,
      @NonNull SimpleTextView ratingText, @NonNull Button buyButton,
      @NonNull SimpleTextView stockText, @NonNull FrameLayout container, @NonNull View divider) {
    this.root = root;
    this.barrier = barrier;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.badge = badge;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.buyButton = buyButton;
    this.stockText = stockText;
    this.container = container;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params and returns the inflated view
    // itself. Inflating with true would return parent, which bind would then try to cast.
    View root = inflater.inflate(R.layout.product_details, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so the exception after the block names exactly the view that
      // failed. Keep each pair together when reordering.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.titleText;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, R.id.badge);
      if (badge == null) {
        break missingId;
      }

      id = R.id.priceText;
      SimpleTextView priceText = ViewBindings.findChildViewById(rootView, R.id.priceText);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      SimpleTextView ratingText = ViewBindings.findChildViewById(rootView, R.id.ratingText);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.buyButton;
      Button buyButton = ViewBindings.findChildViewById(rootView, R.id.buyButton);
      if (buyButton == null) {
        break missingId;
      }

      // The stock text is read from R.id.textView, not from an id matching the field name.
      // Renaming either side breaks the lookup.
      id = R.id.textView;
      SimpleTextView stockText = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root fails here with
      // ClassCastException, and only after all child lookups have succeeded.
      return new ProductDetailsBinding((ConstraintLayout) rootView, barrier, titleText, subtitleText, icon, badge, priceText, ratingText, buyButton, stockText, container, divider);
    }
    // This is only reached after a break. A missing view surfaces as a NullPointerException
    // carrying the full resource name, never as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
