/*
 * Wraps a card_item layout whose root is a CardView, exposing its text views and its image as
 * fields. inflate builds the view tree and then calls bind, which resolves the four children by ID
 * and throws if any is absent, so both ways of getting an instance end in the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  private CardItemBinding2(@NonNull CardView root, @NonNull TextView titleView,
      @NonNull ImageView image, @NonNull TextView subtitleView, @NonNull TextView detailView) {
    this.root = root;
    this.titleView = titleView;
    this.image = image;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters, but returns
    // the new root instead of parent. The root is then attached by hand only when asked, so bind
    // always receives the card itself.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The image field comes from R.id.cardImage. Lookups stop at the first miss, leaving id on
      // that resource for the message below.
      id = R.id.cardImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      return new CardItemBinding2((CardView) rootView, titleView, image, subtitleView, detailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
