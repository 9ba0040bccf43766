/*
 * Binds the image_text_item layout, a ConstraintLayout root holding an ImageView and a
 * SimpleTextView. inflate builds the view tree and hands its root to bind. bind finds the image
 * and then the text, and either returns the binding or throws a NullPointerException naming the id
 * it missed. Only the three-argument inflate exists here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ImageTextItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Looked up under R.id.label, not under an id called text.
   */
  @NonNull
  public final SimpleTextView text;

  private ImageTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull SimpleTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the inflater use parent for layout params while returning the inflated root
    // itself. The root joins parent only through addView below.
    View root = inflater.inflate(R.layout.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      SimpleTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ImageTextItemBinding((ConstraintLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
