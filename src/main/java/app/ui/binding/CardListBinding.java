package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the six_texts_title layout: a CardView root holding two nested cards, a logo image
 * and six texts.
 */
public final class CardListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final SimpleTextView firstText;

  @NonNull
  public final SimpleTextView fourthText;

  @NonNull
  public final SimpleTextView lastText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SimpleTextView secondText;

  @NonNull
  public final SimpleTextView thirdText;

  @NonNull
  public final SimpleTextView titleText;

  /**
   * Parameters follow the lookup order in bind, not the field order; the call in bind must keep
   * passing arguments in this order.
   */
  private CardListBinding(@NonNull CardView rootView, @NonNull SimpleTextView firstText,
      @NonNull ImageView logoImage, @NonNull CardView cardFirst,
      @NonNull SimpleTextView secondText, @NonNull SimpleTextView fourthText,
      @NonNull SimpleTextView lastText, @NonNull SimpleTextView thirdText,
      @NonNull CardView cardSecond, @NonNull SimpleTextView titleText) {
    this.rootView = rootView;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.lastText = lastText;
    this.logoImage = logoImage;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates six_texts_title, so the layout name does not follow the class name.
    View root = inflater.inflate(R.layout.six_texts_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // Breaking out of the block keeps the id of the first missing view.
    int id;
    missingId: {
      // Field names and ids differ: firstText holds the view with id fifthText, and fourthText
      // below holds id sixthText. Callers use the fields, but the layout must keep these ids.
      id = R.id.fifthText;
      SimpleTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.cardFirst;
      CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.secondText;
      SimpleTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.sixthText;
      SimpleTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.lastText;
      SimpleTextView lastText = ViewBindings.findChildViewById(rootView, id);
      if (lastText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      SimpleTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.cardSecond;
      CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.titleText;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a CardView; getRoot() returns the same view cast here.
      return new CardListBinding((CardView) rootView, firstText, logoImage, cardFirst, secondText,
          fourthText, lastText, thirdText, cardSecond, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
