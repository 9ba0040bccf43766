/*
 * Binds a list-item layout rooted at a RelativeLayout that holds price, title, subtitle and info
 * texts, a button, an image, a progress bar and several nested containers. inflate creates the
 * tree unattached, attaches it to parent only on request, then passes the root to bind. bind
 * resolves twelve children one by one in a fixed order; the first that is absent ends the search,
 * and its resource name goes into a NullPointerException. A returned binding therefore has all
 * fields non-null. The root is reached by cast and stored twice, as rootView and as itemLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.SimpleWidthSquareLayout;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class SquareItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleTextView priceText;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final SimpleTextView infoText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SimpleWidthSquareLayout topLinearLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Same object as rootView; the binding exposes the root a second time under this name.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView topInfoText;

  /**
   * Private; bind is the only caller, and it passes the same root for rootView and itemLayout.
   */
  private SquareItemBinding(@NonNull RelativeLayout rootView, @NonNull SimpleTextView priceText,
      @NonNull SimpleButton button, @NonNull SimpleTextView infoText, @NonNull ImageView image,
      @NonNull SimpleWidthSquareLayout topLinearLayout, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progress, @NonNull RelativeLayout layoutTop,
      @NonNull RelativeLayout itemLayout, @NonNull View topSeparator,
      @NonNull SimpleTextView subtitleText, @NonNull SimpleTextView titleText,
      @NonNull SimpleTextView topInfoText) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.button = button;
    this.infoText = infoText;
    this.image = image;
    this.topLinearLayout = topLinearLayout;
    this.linearLayout = linearLayout;
    this.progress = progress;
    this.layoutTop = layoutTop;
    this.itemLayout = itemLayout;
    this.topSeparator = topSeparator;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topInfoText = topInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root rather than parent, while parent
    // still provides layout params; the optional attach follows.
    View root = inflater.inflate(2131558907, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order; if both priceText and titleText are absent, the error names
      // priceText's id because it is checked first.
      id = 2131361892;
      SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131361994;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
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

      id = 2131362530;
      // The found view is cast to the declared local type on assignment, so a view with this id of
      // another class throws ClassCastException instead of the missing-view error.
      SimpleWidthSquareLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      id = 2131362549;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362563;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362681;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The item layout is the root itself, so it comes from a cast rather than a lookup; because
      // this runs after eight lookups, a missing earlier child is reported before a root of the
      // wrong type is.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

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

      id = 2131363507;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363668;
      SimpleTextView topInfoText = ViewBindings.findChildViewById(rootView, id);
      if (topInfoText == null) {
        break missingId;
      }

      // itemLayout is passed twice, as rootView and as itemLayout, so getRoot() and itemLayout
      // return one object.
      return new SquareItemBinding(itemLayout, priceText, button, infoText, image,
          topLinearLayout, linearLayout, progress, layoutTop, itemLayout, topSeparator,
          subtitleText, titleText, topInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
