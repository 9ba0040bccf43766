/*
 * Maps the details layout onto typed fields: a ConstraintLayout root and nineteen required
 * children, namely fourteen SimpleTextViews, a button, a card, an image, a LinearLayout and a
 * plain View. Both inflate overloads build the tree from R.layout.details and pass it to bind.
 * bind looks up each child in declaration order, stops at the first one absent and throws with its
 * resource name. An instance exists only once every child has been found, so each child field
 * holds a non-null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the details layout.
 */
public final class DetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same View that bind received. The cast runs only after all
   * nineteen lookups succeed, so a root of another type fails with ClassCastException only when
   * every child is present.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton callbackButton;

  @NonNull
  public final SimpleTextView infoOneView;

  @NonNull
  public final SimpleTextView infoThreeView;

  @NonNull
  public final CardView detailCard;

  @NonNull
  public final SimpleTextView storeUntil;

  @NonNull
  public final SimpleTextView storeUntilText;

  @NonNull
  public final SimpleTextView ratingLabelView;

  @NonNull
  public final SimpleTextView infoTwoView;

  @NonNull
  public final SimpleTextView date;

  @NonNull
  public final SimpleTextView addressText;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final SimpleTextView fieldThreeView;

  /**
   * Typed as LinearLayout, so the view under informer_container must be one; findChildViewById is
   * generic, and the cast happens when bind assigns its result.
   */
  @NonNull
  public final LinearLayout informerContainer;

  @NonNull
  public final SimpleTextView bonuses;

  @NonNull
  public final SimpleTextView bonusesText;

  @NonNull
  public final SimpleTextView dateText;

  @NonNull
  public final SimpleTextView addressTitle;

  /**
   * Held as a plain View, so any widget type under divider2 satisfies bind.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final SimpleTextView deliveryInterval;

  /**
   * Argument order must match the call in bind. Most neighbouring parameters share the
   * SimpleTextView type, so swapping two would still compile but wire the wrong views.
   */
  private DetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton callbackButton,
      @NonNull SimpleTextView infoOneView,
      @NonNull SimpleTextView infoThreeView,
      @NonNull CardView detailCard,
      @NonNull SimpleTextView storeUntil,
      @NonNull SimpleTextView storeUntilText,
      @NonNull SimpleTextView ratingLabelView,
      @NonNull SimpleTextView infoTwoView,
      @NonNull SimpleTextView date,
      @NonNull SimpleTextView addressText,
      @NonNull ImageView posterImage,
      @NonNull SimpleTextView fieldThreeView,
      @NonNull LinearLayout informerContainer,
      @NonNull SimpleTextView bonuses,
      @NonNull SimpleTextView bonusesText,
      @NonNull SimpleTextView dateText,
      @NonNull SimpleTextView addressTitle,
      @NonNull View divider2,
      @NonNull SimpleTextView deliveryInterval) {
    this.rootView = rootView;
    this.callbackButton = callbackButton;
    this.infoOneView = infoOneView;
    this.infoThreeView = infoThreeView;
    this.detailCard = detailCard;
    this.storeUntil = storeUntil;
    this.storeUntilText = storeUntilText;
    this.ratingLabelView = ratingLabelView;
    this.infoTwoView = infoTwoView;
    this.date = date;
    this.addressText = addressText;
    this.posterImage = posterImage;
    this.fieldThreeView = fieldThreeView;
    this.informerContainer = informerContainer;
    this.bonuses = bonuses;
    this.bonusesText = bonusesText;
    this.dateText = dateText;
    this.addressTitle = addressTitle;
    this.divider2 = divider2;
    this.deliveryInterval = deliveryInterval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the inflater derive layout params from parent while the
    // attach step stays optional; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure, so when several children are missing only the earliest
      // in this order is named. For example, with info_one_view and date both absent, the error
      // cites info_one_view.
      id = R.id.callback_button;
      // The generic result is cast to the declared local type here, so a view of the wrong class
      // under an ID throws ClassCastException rather than breaking to the missing-view path.
      SimpleButton callbackButton = ViewBindings.findChildViewById(rootView, id);
      if (callbackButton == null) {
        break missingId;
      }

      id = R.id.info_one_view;
      SimpleTextView infoOneView = ViewBindings.findChildViewById(rootView, id);
      if (infoOneView == null) {
        break missingId;
      }

      id = R.id.info_three_view;
      SimpleTextView infoThreeView = ViewBindings.findChildViewById(rootView, id);
      if (infoThreeView == null) {
        break missingId;
      }

      id = R.id.detail_card;
      CardView detailCard = ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = R.id.store_until;
      SimpleTextView storeUntil = ViewBindings.findChildViewById(rootView, id);
      if (storeUntil == null) {
        break missingId;
      }

      id = R.id.store_until_text;
      SimpleTextView storeUntilText = ViewBindings.findChildViewById(rootView, id);
      if (storeUntilText == null) {
        break missingId;
      }

      id = R.id.rating_label_view;
      SimpleTextView ratingLabelView = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabelView == null) {
        break missingId;
      }

      id = R.id.info_two_view;
      SimpleTextView infoTwoView = ViewBindings.findChildViewById(rootView, id);
      if (infoTwoView == null) {
        break missingId;
      }

      id = R.id.date;
      SimpleTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.address_text;
      SimpleTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // posterImage is the only ImageView here; an ImageView subclass under poster_image also
      // passes the cast.
      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.field_three_view;
      SimpleTextView fieldThreeView = ViewBindings.findChildViewById(rootView, id);
      if (fieldThreeView == null) {
        break missingId;
      }

      id = R.id.informer_container;
      LinearLayout informerContainer = ViewBindings.findChildViewById(rootView, id);
      if (informerContainer == null) {
        break missingId;
      }

      id = R.id.bonuses;
      SimpleTextView bonuses = ViewBindings.findChildViewById(rootView, id);
      if (bonuses == null) {
        break missingId;
      }

      id = R.id.bonuses_text;
      SimpleTextView bonusesText = ViewBindings.findChildViewById(rootView, id);
      if (bonusesText == null) {
        break missingId;
      }

      id = R.id.date_text;
      SimpleTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.address_title;
      SimpleTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.divider2;
      // Looked up as a View, so this step only checks presence, not type.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // deliveryInterval is the last lookup; getting past it means all nineteen children were
      // found.
      id = R.id.delivery_interval;
      SimpleTextView deliveryInterval = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInterval == null) {
        break missingId;
      }

      return new DetailsBinding((ConstraintLayout) rootView, callbackButton, infoOneView, infoThreeView, detailCard, storeUntil, storeUntilText, ratingLabelView, infoTwoView, date, addressText, posterImage, fieldThreeView, informerContainer, bonuses, bonusesText, dateText, addressTitle, divider2, deliveryInterval);
    }
    // Reached only by a break; id holds the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
