/*
 * Maps a ConstraintLayout row to its icon, action button and two SimpleTextViews. bind looks up
 * app_icon, actionButton, main_text and subtitle_text in that order through ChildViews.find and
 * treats a null result as a missing view. On success it passes the views to the private
 * constructor; on failure it throws a NullPointerException with the resource name of the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class IconButtonTextBinding implements RootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Filled from the view with id subtitle_text.
   */
  @NonNull
  public final SimpleTextView subtitleText;

  /**
   * Filled from the view with id main_text.
   */
  @NonNull
  public final SimpleTextView titleText;

  private IconButtonTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull Button actionButton,
      @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconButtonTextBinding bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.app_icon;
      AppCompatImageView iconView = ChildViews.find(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ChildViews.find(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.main_text;
      SimpleTextView titleText = ChildViews.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      SimpleTextView subtitleText = ChildViews.find(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The constructor takes iconView before actionButton, unlike the field order. titleText and
      // subtitleText share a type, so exchanging them here would still compile but would swap the
      // two texts.
      return new IconButtonTextBinding((ConstraintLayout) rootView, iconView, actionButton,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
