/*
 * Binds the card_text layout, whose root is a CardView, and exposes the child with id message_text
 * as titleText. inflate creates the view and delegates to bind. bind throws a NullPointerException
 * naming the id if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;

public final class CardTextBinding4 implements RootBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView titleText;

  private CardTextBinding4(@NonNull CardView rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding4 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root while parent still supplies
    // its layout params. The view is then added by hand only when asked, so bind always gets that
    // root rather than parent.
    View root = inflater.inflate(R.layout.card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding4 bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.message_text;
      TextView titleText = ChildViews.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The CardView cast is the last step, so a root of another type fails with
      // ClassCastException only after the child lookup succeeded.
      return new CardTextBinding4((CardView) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
