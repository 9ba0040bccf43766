/*
 * Binds the card_text layout, which has a CardView root containing a LinearLayout with primary and
 * secondary SimpleTextViews. inflate inflates without attaching, adds the root to the parent only
 * when asked, and passes it to bind. bind resolves the three children by ID and throws if any is
 * absent, so each child field of a returned instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CardTextBinding5 implements ViewBinding {
  private final CardView root;

  public final SimpleTextView primaryText;

  public final SimpleTextView secondaryText;

  public final LinearLayout contentLayout;

  private CardTextBinding5(CardView root, SimpleTextView primaryText, SimpleTextView secondaryText,
      LinearLayout contentLayout) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.contentLayout = contentLayout;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static CardTextBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order primaryText, secondaryText, contentLayout. The first null breaks out
   * of the labelled block with id still set to that view's ID, and the code after the block turns
   * it into a readable resource name for the exception.
   */
  public static CardTextBinding5 bind(View rootView) {
    int id;
    missingId: {
      // required views
      id = R.id.primaryText;
      SimpleTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      SimpleTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new CardTextBinding5((CardView) rootView, primaryText, secondaryText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
