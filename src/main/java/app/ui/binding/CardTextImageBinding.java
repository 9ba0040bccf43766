/*
 * Binds a CardView-rooted layout with a text widget and an image, exposing the root as card as
 * well as through getRoot. inflate builds the view tree from its layout resource and calls bind,
 * which casts the root, then finds text and then image by ID; the first absent child ends the
 * search and is named in a NullPointerException.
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

public final class CardTextImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final SimpleTextView text;

  @NonNull
  public final ImageView image;

  private CardTextImageBinding(@NonNull CardView rootView, @NonNull CardView card,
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
  public static CardTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is applied by addView below, which needs a
    // non-null parent, and bind then runs on the new root either way.
    View root = inflater.inflate(2131558871, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException even when
      // both children exist.
      CardView card = (CardView) rootView;

      id = 2131361942;
      SimpleTextView text = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131362512;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new CardTextImageBinding((CardView) rootView, card, text, image);
    }
    // If text is missing, id still holds the first ID, so image is never looked up and the text's
    // name is reported.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
