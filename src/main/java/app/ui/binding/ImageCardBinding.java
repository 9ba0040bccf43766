/*
 * Holds the views of the image_card layout: a CardView with two images, a ConstraintLayout content
 * area, a badge image, a caption, a close view and an included shimmer block bound through
 * ShimmerLayoutBinding. inflate creates the tree, attaches it only on request and calls bind. bind
 * looks up each child by ID in field order and builds the holder. The background and image fields
 * are extra names for two of those same views, not separate lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

public final class ImageCardBinding implements ViewBinding {
  private final CardView root;

  public final ImageView topImage;

  public final ImageView bottomImage;

  /**
   * Read from R.id.contentFrame, not from an ID named contentLayout.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Read from R.id.image.
   */
  public final ImageView badge;

  /**
   * Wraps the included view with ID nestedBinding; ShimmerLayoutBinding.bind casts that view to
   * ShimmerFrameLayout.
   */
  public final ShimmerLayoutBinding nestedBinding;

  public final TextView caption;

  /** The promo banner's names: background is topImage, image is badge. */
  public final ImageView background;

  public final ImageView image;

  /**
   * Typed only as View, so any widget may carry the close ID.
   */
  public final View close;

  private ImageCardBinding(CardView root, ImageView topImage, ImageView bottomImage,
      ConstraintLayout contentLayout, ImageView badge, ShimmerLayoutBinding nestedBinding,
      TextView caption, View close) {
    this.root = root;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.contentLayout = contentLayout;
    this.badge = badge;
    this.nestedBinding = nestedBinding;
    this.caption = caption;
    this.background = topImage;
    this.image = badge;
    this.close = close;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.nestedBinding;
      View nestedBinding = ViewBindings.findChildViewById(rootView, id);
      if (nestedBinding == null) {
        break missingId;
      }
      // The nested bind runs before caption and close are checked. A wrong root type in the
      // include therefore raises ClassCastException even when a later view is also missing.
      ShimmerLayoutBinding binding_nestedBinding = ShimmerLayoutBinding.bind(nestedBinding);

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root is cast to CardView only after all lookups succeed.
      return new ImageCardBinding((CardView) rootView, topImage, bottomImage, contentLayout, badge,
          binding_nestedBinding, caption, close);
    }
    // For instance, a missing caption yields a message ending in package:id/caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
