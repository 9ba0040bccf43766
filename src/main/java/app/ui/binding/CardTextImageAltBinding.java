/*
 * Binds a CardView-rooted layout with a text widget and an image, exposing the root both as card
 * and through getRoot. inflate builds the layout from its own resource and passes it to bind,
 * which casts the root first and then finds text and image by ID, throwing for the first one
 * absent. The child IDs are the same ones CardTextImageBinding looks up, so only the inflated
 * layout resource tells the two apart.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CardTextImageAltBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final SimpleTextView text;

  @NonNull
  public final ImageView image;

  private CardTextImageAltBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull SimpleTextView text, @NonNull ImageView image) {
    this.rootView = rootView;
    this.card = card;
    this.text = text;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextImageAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is left to the step below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558872, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextImageAltBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      CardView card = (CardView) rootView;

      id = 2131361942;
      SimpleTextView text = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when text was found, so a failure here reports the image's name.
      id = 2131362512;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new CardTextImageAltBinding((CardView) rootView, card, text, image);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
