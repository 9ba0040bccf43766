/*
 * Binds the image_image_text layout, a ConstraintLayout root holding two images and a text.
 * inflate creates the layout and passes its root to bind. bind casts the root, then finds each
 * child by its image_image_text_ id. It returns the binding or throws a NullPointerException
 * naming the first id not found.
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

public final class TwoImagesTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root. bind passes one cast view for both.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final SimpleTextView text;

  private TwoImagesTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageContainer, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull SimpleTextView text) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoImagesTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent provides layout params for the root. Attaching is left to addView when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.image_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoImagesTextBinding bind(@NonNull View rootView) {
    // Breaking out of the block keeps the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException even
      // if all children exist.
      ConstraintLayout imageContainer = (ConstraintLayout) rootView;

      // Lookups run first image, second image, text. The first null ends the search and names that
      // id.
      id = R.id.image_image_text_imageFirst;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_image_text_imageSecond;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_image_text_text;
      SimpleTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // imageContainer fills both the rootView and imageContainer parameters. imageFirst and
      // imageSecond share a type, so swapping them here would still compile.
      return new TwoImagesTextBinding(imageContainer, imageContainer, imageFirst,
          imageSecond, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
