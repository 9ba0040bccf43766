/*
 * Binds a card layout that shows four text labels, and exposes the card and each label as fields.
 * inflate builds the layout from its resource and passes the root to bind, and bind may also be
 * called directly on an existing view. The lookups run in order, and the first absent label ends
 * the search with a NullPointerException that names it, so no partial binding is returned.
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

public final class CardTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView content;

  @NonNull
  public final SimpleTextView labelOne;

  @NonNull
  public final SimpleTextView labelTwo;

  @NonNull
  public final SimpleTextView labelThree;

  @NonNull
  public final SimpleTextView labelFour;

  private CardTextBinding(@NonNull CardView rootView, @NonNull CardView content,
      @NonNull SimpleTextView labelOne, @NonNull SimpleTextView labelTwo,
      @NonNull SimpleTextView labelThree, @NonNull SimpleTextView labelFour) {
    this.rootView = rootView;
    this.content = content;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, which bind needs, while the parent
    // only supplies layout params. With attachToParent true, a null parent throws when addView is
    // called.
    View root = inflater.inflate(2131558676, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // content is the root itself, cast rather than looked up, because findChildViewById searches
      // only the root's descendants. A root that is not a CardView fails here with
      // ClassCastException before any label is checked.
      CardView content = (CardView) rootView;

      id = 2131363761;
      SimpleTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131363762;
      SimpleTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131363767;
      SimpleTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131363769;
      SimpleTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      return new CardTextBinding((CardView) rootView, content, labelOne, labelTwo, labelThree,
          labelFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
