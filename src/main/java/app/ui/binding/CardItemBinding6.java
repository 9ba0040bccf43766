/*
 * Holds typed references to the six required child views of a card layout whose root is a
 * CardView, so callers can reach them without repeated lookups. A binding comes either from
 * inflate, which builds the view tree and then delegates to bind, or from bind called directly on
 * a tree inflated elsewhere. bind looks up each child by id in a fixed order. It then either
 * builds the binding, whose fields are all final, or throws an exception naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CardItemBinding6 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same CardView that bind
   * obtained by casting its argument.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final SimpleTextView priceText;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final SimpleTextView titleText;

  private CardItemBinding6(@NonNull CardView rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull SimpleTextView titleText,
      @NonNull SimpleTextView subtitleText, @NonNull SimpleTextView priceText,
      @NonNull RelativeLayout footer) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.footer = footer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the parent supply layout params,
    // while the inflater returns the layout's own root. That way bind receives the card itself and
    // never the parent.
    View root = inflater.inflate(2131558721, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding6 bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below; only a run with no
    // missing views reaches the return. For example, if leftImage and rightImage are found but
    // titleText is absent, id is 2131363581 at the break, so that resource is the one named.
    missingId: {
      id = 2131362588;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131362617;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131363581;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363656;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363705;
      SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363805;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView. A root of any other type fails here with a
      // ClassCastException, and only after every child was found.
      return new CardItemBinding6((CardView) rootView, leftImage, rightImage, titleText,
          subtitleText, priceText, footer);
    }
    // getResourceName turns the recorded id into its package:type/entry name for the message. Only
    // the first missing view in lookup order is reported, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
