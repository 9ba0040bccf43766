/*
 * Binds a swipe-to-reveal list item whose root is a SwipeRevealLayout. The root holds a content
 * area (texts, image, card, progress bar, nested RecyclerView) and delete and edit buttons.
 * inflate builds the tree unattached, attaches it to parent only when asked, and passes the root
 * to bind. bind resolves twenty-eight children one at a time in a fixed order and stops at the
 * first that is absent, throwing a NullPointerException with its resource name. The root is
 * obtained by a cast partway through and stored as both rootView and swipeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import ru.telnelio.wine.ui.widget.SimpleWidthSquareLayout;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class SwipeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the same object as swipeLayout.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final SimpleTextView amountText;

  @NonNull
  public final SimpleButton actionButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final CardView card;

  @NonNull
  public final SimpleTextView infoText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SimpleWidthSquareLayout imageContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * divider, topSeparator and bottomSeparator are typed only as View, so a view of any class with
   * their ids passes the cast on assignment.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final SimpleTextView statusText;

  /**
   * deleteButton and editButton are both ImageButtons, so an id swap between them still compiles
   * and binds without error.
   */
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final RelativeLayout swipeActions;

  @NonNull
  public final ImageButton editButton;

  /**
   * A RecyclerView nested inside the item; this binding only holds the reference and sets no
   * adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; the root is exposed a second time under this name.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final SimpleTextView nameText;

  @NonNull
  public final SimpleTextView countText;

  @NonNull
  public final SimpleTextView dateText;

  @NonNull
  public final SimpleTextView noteText;

  @NonNull
  public final SimpleTextView valueText;

  @NonNull
  public final View bottomSeparator;

  /**
   * Private; only bind calls it, passing the root for both rootView and swipeLayout.
   */
  private SwipeItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull SimpleTextView amountText,
      @NonNull SimpleButton actionButton, @NonNull ImageView thumbnail, @NonNull CardView card,
      @NonNull SimpleTextView infoText, @NonNull ImageView image,
      @NonNull SimpleWidthSquareLayout imageContainer, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progress, @NonNull ImageButton menuButton,
      @NonNull ConstraintLayout layoutTop, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout detailsLayout,
      @NonNull View divider, @NonNull View topSeparator, @NonNull SimpleTextView subtitleText,
      @NonNull SimpleTextView statusText, @NonNull ImageButton deleteButton,
      @NonNull RelativeLayout swipeActions, @NonNull ImageButton editButton,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull SimpleTextView nameText, @NonNull SimpleTextView countText,
      @NonNull SimpleTextView dateText, @NonNull SimpleTextView noteText,
      @NonNull SimpleTextView valueText, @NonNull View bottomSeparator) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.actionButton = actionButton;
    this.thumbnail = thumbnail;
    this.card = card;
    this.infoText = infoText;
    this.image = image;
    this.imageContainer = imageContainer;
    this.linearLayout = linearLayout;
    this.progress = progress;
    this.menuButton = menuButton;
    this.layoutTop = layoutTop;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.divider = divider;
    this.topSeparator = topSeparator;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.deleteButton = deleteButton;
    this.swipeActions = swipeActions;
    this.editButton = editButton;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.nameText = nameText;
    this.countText = countText;
    this.dateText = dateText;
    this.noteText = noteText;
    this.valueText = valueText;
    this.bottomSeparator = bottomSeparator;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item's SwipeRevealLayout rather than
    // parent, while parent still supplies layout params.
    View root = inflater.inflate(2131558905, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The check order is not the numeric order of the ids: countText is checked before dateText
      // and divider before topSeparator. The error always names the first absent view in check
      // order.
      id = 2131361913;
      SimpleTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131362015;
      SimpleButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362180;
      // The typed local forces a cast on assignment, so a view with this id that is not an
      // ImageView throws ClassCastException rather than the missing-view error.
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131362191;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362213;
      SimpleTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131362519;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362537;
      SimpleWidthSquareLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = 2131362550;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362567;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362603;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = 2131362681;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = 2131362685;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362717;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362736;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131362794;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Checked after divider although its id is lower, so when both are absent the message names
      // divider.
      id = 2131362756;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = 2131362983;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363112;
      SimpleTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363115;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = 2131363116;
      RelativeLayout swipeActions = ViewBindings.findChildViewById(rootView, id);
      if (swipeActions == null) {
        break missingId;
      }

      id = 2131363117;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = 2131363272;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, after twenty-two successful lookups. With
      // a root of the wrong type, any missing earlier child is reported first; ClassCastException
      // comes only after those lookups pass.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = 2131363515;
      SimpleTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // With countText and dateText both absent, countText's name is reported, since its check
      // comes before dateText's despite its higher id.
      id = 2131363720;
      SimpleTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131363616;
      SimpleTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131363678;
      SimpleTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131363781;
      SimpleTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call means all twenty-eight children
      // were found.
      id = 2131363811;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // swipeLayout is passed twice, first as the root and again as the swipeLayout field.
      return new SwipeItemBinding(swipeLayout, amountText, actionButton, thumbnail, card,
          infoText, image, imageContainer, linearLayout, progress, menuButton, layoutTop,
          frameLayout, contentLayout, detailsLayout, divider, topSeparator, subtitleText,
          statusText, deleteButton, swipeActions, editButton, recyclerView, swipeLayout, nameText,
          countText, dateText, noteText, valueText, bottomSeparator);
    }
    // If the kept id has no resource entry, getResourceName throws Resources.NotFoundException
    // instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
