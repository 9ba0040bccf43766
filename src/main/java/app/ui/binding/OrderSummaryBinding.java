/*
 * Collects typed references to the views of an order summary screen whose root is a FrameLayout.
 * Only bind creates instances: it looks up each required view under the root in a fixed order,
 * binds the included footer through its own binding class, and passes everything to the private
 * constructor. If a lookup returns null, the labeled block is left with id set to that view's ID,
 * and a NullPointerException naming it is thrown, so a caller never receives a partly filled
 * binding. There is no inflate method here, so the caller must inflate the layout before calling
 * bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.TopArrowBubbleView;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class OrderSummaryBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it, and it is never searched for
   * as a child.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SimpleTextView textOne;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final SimpleTextView captionText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SimpleButton buttonThree;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final SimpleTextView textThree;

  @NonNull
  public final TopArrowBubbleView arrowBubble;

  @NonNull
  public final SimpleButton buttonSecondary;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final AppCompatImageView iconTwo;

  /**
   * Found under the ID summary_divider, not divider, so the ID and this field name must be changed
   * together.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the result of LinearLayoutBinding2.bind applied to the view with ID included_footer, not
   * that view itself.
   */
  @NonNull
  public final LinearLayoutBinding2 includedFooter;

  @NonNull
  public final SimpleButton buttonPrimary;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final SimpleTextView textTwo;

  @NonNull
  public final SimpleTextView textFour;

  @NonNull
  public final LinearLayoutCompat compatRow;

  @NonNull
  public final FlexboxLayout flexTags;

  @NonNull
  public final SimpleButton buttonTertiary;

  @NonNull
  public final SimpleTextView subtitleText;

  /**
   * Bound to summary_title_text rather than title_text.
   */
  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView textFive;

  /**
   * Private, so bind is the only way to get an instance, and bind has already null-checked every
   * looked-up view; parameters follow field order, not lookup order.
   */
  private OrderSummaryBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout rowOne,
      @NonNull ImageView imageView, @NonNull SimpleTextView textOne,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull LinearLayout rowThree, @NonNull SimpleTextView captionText,
      @NonNull AppCompatImageView icon, @NonNull SimpleButton buttonThree,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout rowFive,
      @NonNull SimpleTextView textThree, @NonNull TopArrowBubbleView arrowBubble,
      @NonNull SimpleButton buttonSecondary, @NonNull LinearLayout rowFour,
      @NonNull CardView cardView, @NonNull FrameLayout frameThree,
      @NonNull AppCompatImageView iconTwo, @NonNull View divider,
      @NonNull LinearLayoutBinding2 includedFooter, @NonNull SimpleButton buttonPrimary,
      @NonNull LinearLayout rowTwo, @NonNull SimpleTextView textTwo,
      @NonNull SimpleTextView textFour, @NonNull LinearLayoutCompat compatRow,
      @NonNull FlexboxLayout flexTags, @NonNull SimpleButton buttonTertiary,
      @NonNull SimpleTextView subtitleText, @NonNull SimpleTextView titleText,
      @NonNull SimpleTextView textFive) {
    this.rootLayout = rootLayout;
    this.rowOne = rowOne;
    this.imageView = imageView;
    this.textOne = textOne;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.rowThree = rowThree;
    this.captionText = captionText;
    this.icon = icon;
    this.buttonThree = buttonThree;
    this.layoutOne = layoutOne;
    this.rowFive = rowFive;
    this.textThree = textThree;
    this.arrowBubble = arrowBubble;
    this.buttonSecondary = buttonSecondary;
    this.rowFour = rowFour;
    this.cardView = cardView;
    this.frameThree = frameThree;
    this.iconTwo = iconTwo;
    this.divider = divider;
    this.includedFooter = includedFooter;
    this.buttonPrimary = buttonPrimary;
    this.rowTwo = rowTwo;
    this.textTwo = textTwo;
    this.textFour = textFour;
    this.compatRow = compatRow;
    this.flexTags = flexTags;
    this.buttonTertiary = buttonTertiary;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OrderSummaryBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the ID that failed, which the
    // code after the block turns into a name.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Lookups run in this order, which differs from field order; when several views are missing,
      // only the first in this sequence is reported. For example, with both button_tertiary and
      // row_one absent, the exception names button_tertiary.
      id = R.id.summary_divider;
      // findChildViewById searches the descendants of rootView but not rootView itself, so an ID
      // placed on the root FrameLayout would count as missing.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.button_primary;
      // findChildViewById is generic and casts to the variable's type, so a view whose class does
      // not match throws ClassCastException here rather than being reported as missing.
      SimpleButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      SimpleButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.button_tertiary;
      SimpleButton buttonTertiary = ViewBindings.findChildViewById(rootView, id);
      if (buttonTertiary == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      // The include is first checked like any other view, so a missing include is reported under
      // included_footer before the nested binding is attempted.
      id = R.id.included_footer;
      View included_footer = ViewBindings.findChildViewById(rootView, id);
      if (included_footer == null) {
        break missingId;
      }
      // Binding the include here, before the remaining lookups, means anything
      // LinearLayoutBinding2.bind throws propagates out of this method before the later views are
      // checked.
      LinearLayoutBinding2 binding_includedFooter = LinearLayoutBinding2.bind(included_footer);

      id = R.id.arrow_bubble;
      TopArrowBubbleView arrowBubble = ViewBindings.findChildViewById(rootView, id);
      if (arrowBubble == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_one;
      SimpleTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      SimpleTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      SimpleTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.text_four;
      SimpleTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      SimpleTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      // Typed as ImageView, so any ImageView subclass passes, whereas icon and iconTwo require
      // AppCompatImageView.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.frame_one;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.row_four;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.row_five;
      LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.frame_three;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.compat_row;
      LinearLayoutCompat compatRow = ViewBindings.findChildViewById(rootView, id);
      if (compatRow == null) {
        break missingId;
      }

      id = R.id.flex_tags;
      FlexboxLayout flexTags = ViewBindings.findChildViewById(rootView, id);
      if (flexTags == null) {
        break missingId;
      }

      id = R.id.button_three;
      SimpleButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_one;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.caption_text;
      SimpleTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found.
      id = R.id.summary_title_text;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments are reordered to match the constructor's parameter list; the root cast throws
      // ClassCastException if rootView is not a FrameLayout, and only after all lookups have
      // succeeded.
      return new OrderSummaryBinding((FrameLayout) rootView, rowOne, imageView, textOne, frameOne,
          frameTwo, rowThree, captionText, icon, buttonThree, layoutOne, rowFive, textThree,
          arrowBubble, buttonSecondary, rowFour, cardView, frameThree, iconTwo, divider,
          binding_includedFooter, buttonPrimary, rowTwo, textTwo, textFour, compatRow, flexTags,
          buttonTertiary, subtitleText, titleText, textFive);
    }
    // getResourceName yields the package-qualified name, for example one ending in id/row_one; an
    // ID unknown to the resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
