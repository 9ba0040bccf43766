/*
 * Binds a ConstraintLayout-rooted layout with eight required children: five text widgets, two
 * images and a divider. inflate builds the layout from its resource and calls bind, which looks
 * them up in a fixed order and stops at the first one absent, so one failing call reports only one
 * missing name even when several are absent. There is no optional field, and a binding is created
 * only once every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ConstraintManyTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final SimpleTextView priceText;

  @NonNull
  public final SimpleTextView ratingText;

  @NonNull
  public final SimpleTextView countText;

  private ConstraintManyTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText,
      @NonNull ImageView icon, @NonNull View divider, @NonNull ImageView badge,
      @NonNull SimpleTextView priceText, @NonNull SimpleTextView ratingText,
      @NonNull SimpleTextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.divider = divider;
    this.badge = badge;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintManyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always gets the new root; attachToParent then adds it,
    // and parent must be non-null in that case.
    View root = inflater.inflate(2131558960, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintManyTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    // Views found before a failure are discarded, since only the constructor call stores them.
    missingId: {
      id = 2131362213;
      SimpleTextView titleText = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362224;
      SimpleTextView subtitleText = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362228;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362242;
      // No cast is applied here, so only absence, not view type, can fail this lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Trace: if the badge is absent, titleText, subtitleText, icon and divider were already
      // found, id holds the badge's ID, and the thrown message names the badge.
      id = 2131362519;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131362983;
      // Each SimpleTextView cast throws ClassCastException if the view under the ID is of another
      // type; only absence is reported through the labeled block.
      SimpleTextView priceText = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363088;
      SimpleTextView ratingText = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131363090;
      SimpleTextView countText = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root cast is last, so a root that is not a ConstraintLayout is only detected after all
      // eight children resolve.
      return new ConstraintManyTextBinding((ConstraintLayout) rootView, titleText, subtitleText,
          icon, divider, badge, priceText, ratingText, countText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
