/*
 * Binds a CardView-rooted layout that holds a rating widget and two text widgets, exposing them as
 * typed fields. inflate creates the view tree from its layout resource, optionally attaches it,
 * and calls bind; bind looks up rating, title and subtitle in that order and throws for the first
 * one absent. The card itself is reachable only through getRoot.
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
import ru.telnelio.wine.ui.widget.rating_view.RatingView;

public final class CardRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RatingView rating;

  @NonNull
  public final SimpleTextView title;

  @NonNull
  public final SimpleTextView subtitle;

  private CardRatingBinding(@NonNull CardView rootView, @NonNull RatingView rating,
      @NonNull SimpleTextView title, @NonNull SimpleTextView subtitle) {
    this.rootView = rootView;
    this.rating = rating;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding through addView below, not through the inflater, means bind always receives the new
    // root itself; parent must not be null when attachToParent is true.
    View root = inflater.inflate(2131558726, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRatingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    // Order decides what is reported: if title and subtitle are both absent, only the title's name
    // appears, since the block exits at the first null.
    missingId: {
      id = 2131363131;
      RatingView rating = (RatingView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = 2131363786;
      SimpleTextView title = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363827;
      SimpleTextView subtitle = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a non-CardView root fails here with
      // ClassCastException, not earlier.
      return new CardRatingBinding((CardView) rootView, rating, title, subtitle);
    }
    // getResourceName turns the numeric ID back into its declared name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
