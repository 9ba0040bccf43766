/*
 * Binds an already inflated ConstraintLayout that holds an avatar image and two texts;
 * SearchListBinding2 also uses it as the nested binding for its header. bind checks the three
 * children by id and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * The root view itself, kept under a second name; getRoot returns the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView subtitleText;

  private ImageTextPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull ConstraintLayout contentLayout,
      @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.avatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Cast instead of looked up because findChildViewById searches only below the root. This
      // runs after the avatar check, so a missing avatar is reported before a wrong root type.
      ConstraintLayout contentLayout = (ConstraintLayout) view;

      id = R.id.pairTitleText;
      SimpleTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      // Filled from captionText. ImageDualPanelBinding uses the same id, but each lookup searches
      // only its own root's children.
      id = R.id.captionText;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ImageTextPairBinding((ConstraintLayout) view, avatarImage, contentLayout,
          titleText, subtitleText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
