/*
 * Holds typed references to a button, two text views and an image found under a LinearLayout root,
 * so callers reach them through fields instead of repeated lookups. The only way to get an
 * instance is bind, which looks each view up by resource ID in a fixed order and either builds the
 * object or throws, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ButtonTextImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final SimpleTextView firstText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SimpleTextView secondText;

  private ButtonTextImageBinding(@NonNull LinearLayout root, @NonNull SimpleButton button,
      @NonNull SimpleTextView firstText, @NonNull AppCompatImageView image,
      @NonNull SimpleTextView secondText) {
    this.root = root;
    this.button = button;
    this.firstText = firstText;
    this.image = image;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonTextImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A failed search breaks out of this block
    // with id still naming that view, so if actionButton exists but firstText does not, the
    // exception reports firstText.
    missingId: {
      id = R.id.actionButton;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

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

      // rootView must itself be a LinearLayout; the cast throws ClassCastException otherwise.
      return new ButtonTextImageBinding((LinearLayout) rootView, button, firstText, image,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
