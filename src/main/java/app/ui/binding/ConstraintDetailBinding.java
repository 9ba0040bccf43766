/*
 * Binds a detail layout whose root is a ConstraintLayout and exposes eleven required child views:
 * a card, an image, two linear columns, six text views and a relative-layout badge. inflate
 * creates the tree from a layout resource and passes it to bind. bind walks the ids in a fixed
 * sequence, stopping at the first one not found and throwing a NullPointerException that carries
 * its resource name. Only when all eleven resolve is the root cast and the binding built, so a
 * caller either gets every field non-null or gets no binding at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ConstraintDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final SimpleTextView title;

  @NonNull
  public final SimpleTextView subtitle;

  @NonNull
  public final SimpleTextView price;

  @NonNull
  public final SimpleTextView rating;

  @NonNull
  public final SimpleTextView caption;

  @NonNull
  public final SimpleTextView description;

  @NonNull
  public final RelativeLayout badge;

  /**
   * Arguments are stored one-to-one in the fields. Six of them share the SimpleTextView type, so
   * swapping two of them still compiles; keep this order in step with the call in bind.
   */
  private ConstraintDetailBinding(@NonNull ConstraintLayout root, @NonNull CardView card,
      @NonNull ImageView image, @NonNull LinearLayout leftColumn,
      @NonNull LinearLayout rightColumn, @NonNull SimpleTextView title,
      @NonNull SimpleTextView subtitle, @NonNull SimpleTextView price,
      @NonNull SimpleTextView rating, @NonNull SimpleTextView caption,
      @NonNull SimpleTextView description, @NonNull RelativeLayout badge) {
    this.root = root;
    this.card = card;
    this.image = image;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
    this.rating = rating;
    this.caption = caption;
    this.description = description;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The root is inflated detached and then optionally added, so bind runs on a tree whose layout
   * parameters came from parent when parent is non-null.
   */
  @NonNull
  public static ConstraintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558920, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is card, image, left column, right column, title, subtitle, price, rating,
   * caption, description, badge. If both image and badge are missing, only the image id appears in
   * the exception, because the block is left at the first null.
   */
  @NonNull
  public static ConstraintDetailBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      CardView card = ViewBindings.findChildViewById(rootView, 2131362187);
      if (card == null) {
        id = 2131362187;
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, 2131362588);
      if (image == null) {
        id = 2131362588;
        break missingId;
      }

      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, 2131362773);
      if (leftColumn == null) {
        id = 2131362773;
        break missingId;
      }

      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, 2131362793);
      if (rightColumn == null) {
        id = 2131362793;
        break missingId;
      }

      SimpleTextView title = ViewBindings.findChildViewById(rootView, 2131363580);
      if (title == null) {
        id = 2131363580;
        break missingId;
      }

      SimpleTextView subtitle = ViewBindings.findChildViewById(rootView, 2131363733);
      if (subtitle == null) {
        id = 2131363733;
        break missingId;
      }

      SimpleTextView price = ViewBindings.findChildViewById(rootView, 2131363662);
      if (price == null) {
        id = 2131363662;
        break missingId;
      }

      SimpleTextView rating = ViewBindings.findChildViewById(rootView, 2131363663);
      if (rating == null) {
        id = 2131363663;
        break missingId;
      }

      SimpleTextView caption = ViewBindings.findChildViewById(rootView, 2131363765);
      if (caption == null) {
        id = 2131363765;
        break missingId;
      }

      SimpleTextView description = ViewBindings.findChildViewById(rootView, 2131363703);
      if (description == null) {
        id = 2131363703;
        break missingId;
      }

      RelativeLayout badge = ViewBindings.findChildViewById(rootView, 2131363802);
      if (badge == null) {
        id = 2131363802;
        break missingId;
      }

      // Every local here is non-null, which is what lets the fields carry @NonNull.
      return new ConstraintDetailBinding((ConstraintLayout) rootView, card, image, leftColumn,
          rightColumn, title, subtitle, price, rating, caption, description, badge);
    }
    // This line is reached only through a break, so id has always been assigned before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
