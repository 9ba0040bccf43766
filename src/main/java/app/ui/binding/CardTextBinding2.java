/*
 * Binds a CardView root containing one required text view, exposing the root both as root and as
 * card. bind checks the single child before casting, so a missing text view is reported with its
 * resource name before the root type is checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CardTextBinding2 implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView card;

  @NonNull
  public final SimpleTextView text;

  /**
   * Parameters come as root, text, card, unlike the field order, so text must be passed second.
   */
  private CardTextBinding2(@NonNull CardView root, @NonNull SimpleTextView text,
      @NonNull CardView card) {
    this.root = root;
    this.card = card;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558684, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding2 bind(@NonNull View rootView) {
    SimpleTextView text = ViewBindings.findChildViewById(rootView, 2131362117);
    if (text == null) {
      // With only one lookup the id is already known, so no labelled block is needed to carry it
      // to the error.
      String missingId = rootView.getResources().getResourceName(2131362117);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    CardView card = (CardView) rootView;

    return new CardTextBinding2((CardView) rootView, text, card);
  }
}
