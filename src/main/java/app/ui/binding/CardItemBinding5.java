/*
 * Binds an already inflated card item whose root is a FrameLayout, exposing a card, two images and
 * a label. There is no inflate method here, so the view must be inflated elsewhere and passed to
 * bind. bind throws NullPointerException naming the first required child it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding5 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView badge;

  /**
   * Refers to the same FrameLayout as rootView, not to a separate child.
   */
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView label;

  private CardItemBinding5(@NonNull FrameLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView image, @NonNull ImageView badge, @NonNull FrameLayout imageContainer,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.badge = badge;
    this.imageContainer = imageContainer;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding5 bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block reports the id of the missing view.
    missingId: {
      id = 2131362083;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362610;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362625;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, not the root itself,
      // so the container that is the root is taken by casting instead of by a lookup. This step
      // cannot fail with a missing id.
      FrameLayout imageContainer = (FrameLayout) rootView;

      id = 2131362831;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CardItemBinding5((FrameLayout) rootView, card, image, badge, imageContainer, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
