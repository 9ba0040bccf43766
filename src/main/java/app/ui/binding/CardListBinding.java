/*
 * Binds the six_texts_title layout, whose LinearLayout root holds a card, an image, an informer
 * container and six SimpleTextViews. Either inflate overload creates the layout and passes its
 * root to bind. bind resolves nine children by id in a fixed order. It returns a binding exposing
 * them as public fields, or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the six_texts_title layout.
 */
public final class CardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The text fields are firstText, secondText, titleText, reserveUntil, fourthText and lastText,
   * found under the matching snake_case ids. This binding has no third or fifth text field.
   */
  @NonNull
  public final SimpleTextView firstText;

  @NonNull
  public final SimpleTextView secondText;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView reserveUntil;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final SimpleTextView fourthText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout informerContainer;

  @NonNull
  public final SimpleTextView lastText;

  /**
   * Six of the view parameters are SimpleTextView, so the compiler cannot catch two of them passed
   * in swapped positions. The call in bind must keep this exact order.
   */
  private CardListBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleTextView firstText,
      @NonNull SimpleTextView secondText,
      @NonNull SimpleTextView titleText,
      @NonNull SimpleTextView reserveUntil,
      @NonNull CardView cardSecond,
      @NonNull SimpleTextView fourthText,
      @NonNull ImageView image,
      @NonNull LinearLayout informerContainer,
      @NonNull SimpleTextView lastText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.titleText = titleText;
    this.reserveUntil = reserveUntil;
    this.cardSecond = cardSecond;
    this.fourthText = fourthText;
    this.image = image;
    this.informerContainer = informerContainer;
    this.lastText = lastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    // The caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it. With a
    // null parent, only false works, which is what the one-argument overload passes.
    View root = inflater.inflate(R.layout.six_texts_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Nine lookups follow the constructor's parameter order. A missing first_text is the one
      // reported, even if later views are absent too.
      id = R.id.first_text;
      SimpleTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      SimpleTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.title_text;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.reserve_until;
      SimpleTextView reserveUntil = ViewBindings.findChildViewById(rootView, id);
      if (reserveUntil == null) {
        break missingId;
      }

      id = R.id.card_second;
      CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      SimpleTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.informer_container;
      LinearLayout informerContainer = ViewBindings.findChildViewById(rootView, id);
      if (informerContainer == null) {
        break missingId;
      }

      id = R.id.last_text;
      SimpleTextView lastText = ViewBindings.findChildViewById(rootView, id);
      if (lastText == null) {
        break missingId;
      }

      // The root is cast only after all nine views are found. A root that is not a LinearLayout
      // then throws ClassCastException instead of the missing-view error.
      return new CardListBinding((LinearLayout) rootView, firstText, secondText, titleText, reserveUntil, cardSecond, fourthText, image, informerContainer, lastText);
    }
    // id still holds the id of the lookup that returned null. It is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
