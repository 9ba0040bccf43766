/*
 * Holds typed references to a CardView root and its image and text children so callers reach them
 * without repeated lookups. It has no inflate method, so the caller inflates the layout and passes
 * its root to bind, which checks each required child in a fixed order and throws for the first one
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardImageTextViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private CardImageTextViewBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The root is cast before any lookup, so a root that is not a CardView fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static CardImageTextViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor and falling through
    // to the throw with id still naming the child that was not found.
    missingId: {
      CardView card = (CardView) rootView;

      id = 2131363531;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363709;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CardImageTextViewBinding((CardView) rootView, card, image, text);
    }
    // For example, if the image is present but the text is not, id holds the second ID and its
    // resource name appears in the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
