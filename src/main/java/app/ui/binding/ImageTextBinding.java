/*
 * Binds the image_text_constraint layout. inflate creates the layout and passes its root to bind.
 * bind resolves six children by id and reuses the root as imageContainer. It returns the filled
 * binding or throws a NullPointerException naming the first id not found. Several fields are
 * looked up under ids that differ from their names, so tracing a field back to the layout needs
 * the id used in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the image_text_constraint layout: caption and title texts, an image, two dividers, a tint
 * over the row and the ConstraintLayout root.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextView captionText;

  @NonNull
  public final View imageBottomDivider;

  /**
   * Same object as the root, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  /**
   * Resolved from R.id.buttonImage.
   */
  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final View imageTopDivider;

  /**
   * Resolved from R.id.contentView.
   */
  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final View layoutTint;

  private ImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleTextView captionText, @NonNull ImageView imageLogo,
      @NonNull ConstraintLayout imageContainer, @NonNull View imageBottomDivider,
      @NonNull View imageTopDivider, @NonNull SimpleTextView titleText, @NonNull View layoutTint) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.imageBottomDivider = imageBottomDivider;
    this.imageContainer = imageContainer;
    this.imageLogo = imageLogo;
    this.imageTopDivider = imageTopDivider;
    this.titleText = titleText;
    this.layoutTint = layoutTint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, while attachToParent false keeps the returned
    // view as the layout's own root for bind. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.image_text_constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Breaking out of the block keeps the id of the first missing view.
    int id;
    missingId: {
      // Lookups run caption, image, bottom divider, top divider, title, tint. The first null ends
      // the search, and that id is the one reported.
      id = R.id.captionText;
      SimpleTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.buttonImage;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout passes the first two
      // lookups, then fails here with ClassCastException before the dividers are checked.
      ConstraintLayout imageContainer = (ConstraintLayout) rootView;

      id = R.id.imageBottomDivider;
      View imageBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomDivider == null) {
        break missingId;
      }

      id = R.id.imageTopDivider;
      View imageTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageTopDivider == null) {
        break missingId;
      }

      id = R.id.contentView;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layoutTint;
      View layoutTint = ViewBindings.findChildViewById(rootView, id);
      if (layoutTint == null) {
        break missingId;
      }

      // imageContainer fills both the root and imageContainer parameters, so getRoot() and the
      // imageContainer field return the same view.
      return new ImageTextBinding(imageContainer, captionText, imageLogo, imageContainer,
          imageBottomDivider, imageTopDivider, titleText, layoutTint);
    }
    // Reached only through a break. The readable resource name of the failed id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
