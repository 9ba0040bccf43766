/*
 * Gives typed access to an image and two text views inside a ConstraintLayout root; bind locates
 * them and checks that each is present before the object is built.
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

public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  /**
   * Filled from the view with ID captionText.
   */
  @NonNull
  public final SimpleTextView firstText;

  /**
   * Filled from the view with ID textView.
   */
  @NonNull
  public final SimpleTextView secondText;

  private ImageTextBinding2(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull SimpleTextView firstText, @NonNull SimpleTextView secondText) {
    this.root = root;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    int id;
    // Searches run icon, caption, text. The first null leaves id on that resource and jumps past
    // the return to the throw; for example, a missing captionText yields a message naming
    // captionText.
    missingId: {
      id = R.id.iconImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.captionText;
      SimpleTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.textView;
      SimpleTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ImageTextBinding2((ConstraintLayout) rootView, image, firstText, secondText);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
