/*
 * Binds a ConstraintLayout item with a footer text, an icon, a button and two more texts. bind
 * resolves footer_text, icon_view, confirmButton, message_text and subtitle_text in that order. It
 * stops at the first null lookup and reports that id's resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;

public final class ItemActionBinding implements RootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with id confirmButton.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconView;

  /**
   * Bound to the view with id message_text.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Bound to the view with id subtitle_text.
   */
  @NonNull
  public final TextView titleText;

  private ItemActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView footerText,
      @NonNull ImageView iconView, @NonNull Button actionButton, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.footer_text;
      TextView footerText = ChildViews.find(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ChildViews.find(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button actionButton = ChildViews.find(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView subtitleText = ChildViews.find(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView titleText = ChildViews.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText and titleText are both TextView and sit side by side in the constructor, so
      // their order here alone decides which id each field ends up holding; the compiler checks
      // only the types.
      return new ItemActionBinding((ConstraintLayout) rootView, footerText, iconView, actionButton,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
