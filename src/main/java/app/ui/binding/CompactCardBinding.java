/*
 * Binds a compact card with a CardView root to one image, three text views and a footer, checking
 * that each exists before the binding is built. inflate produces the view tree and hands it to
 * bind; bind can also be used alone on a tree inflated elsewhere. Every reference is final and is
 * set once in the private constructor.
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

public final class CompactCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final SimpleTextView priceText;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final SimpleTextView titleText;

  private CompactCardBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText,
      @NonNull SimpleTextView priceText, @NonNull RelativeLayout footer) {
    this.rootView = rootView;
    this.image = image;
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
  public static CompactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to addView below. As a
    // result the returned root is the card itself, and passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(2131558869, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompactCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // Lookups run in the order image, title, subtitle, price, footer. The first one that yields
    // null jumps past the return with id still holding that view's id, for example 2131363666 when
    // only subtitleText is absent.
    missingId: {
      id = 2131362622;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363657;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363666;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363706;
      SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363806;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast to CardView only after all five children are found. A root of another
      // type therefore shows up as a ClassCastException rather than as the missing-view error.
      return new CompactCardBinding((CardView) rootView, image, titleText, subtitleText, priceText,
          footer);
    }
    // Reached only through a break; the message appends the resource name of the id recorded last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
