/*
 * Holds two text views around an image inside a ConstraintLayout root, all resolved by bind from
 * an inflated view. There is no inflate helper here, so the caller supplies the view tree.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TextImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SimpleTextView firstText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SimpleTextView secondText;

  private TextImageTextBinding(@NonNull ConstraintLayout root, @NonNull SimpleTextView firstText,
      @NonNull AppCompatImageView image, @NonNull SimpleTextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.image = image;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextImageTextBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before searching, so leaving the block at any break carries the missing
    // view's ID. For example, with firstText present and imageView absent, the message names
    // imageView.
    missingId: {
      id = R.id.firstText;
      SimpleTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView;
      SimpleTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView must be a ConstraintLayout for the
      // cast.
      return new TextImageTextBinding((ConstraintLayout) rootView, firstText, image, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
