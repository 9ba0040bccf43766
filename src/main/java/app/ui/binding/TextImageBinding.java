/*
 * Binds an already inflated ConstraintLayout with a label text and a label image, finding both by
 * id and throwing with the missing id's name if either is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TextImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the child with id labelText.
   */
  @NonNull
  public final SimpleTextView titleText;

  /**
   * Filled from the child with id labelImage.
   */
  @NonNull
  public final ImageView imageView;

  private TextImageBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleTextView titleText,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.labelText;
      SimpleTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.labelImage;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      // Both lookups passed; the root must be a ConstraintLayout for this cast to succeed.
      return new TextImageBinding((ConstraintLayout) view, titleText, imageView);
    }
    // id is labelText if the text is absent, otherwise labelImage.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
