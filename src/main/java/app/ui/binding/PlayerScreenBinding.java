/*
 * Binds a player screen whose CoordinatorLayout root holds a poster ImageView, a subtitle
 * SimpleTextView and a media3 PlayerView. Only bind is offered. It casts the root first, then
 * finds the three children by ID and throws NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class PlayerScreenBinding implements ViewBinding {
  private final CoordinatorLayout root;

  /**
   * Same CoordinatorLayout as the root; bind passes one cast reference for both.
   */
  public final CoordinatorLayout contentLayout;

  public final ImageView posterImage;

  public final SimpleTextView subtitleText;

  public final PlayerView playerView;

  private PlayerScreenBinding(CoordinatorLayout root, CoordinatorLayout contentLayout,
      ImageView posterImage, SimpleTextView subtitleText, PlayerView playerView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.posterImage = posterImage;
    this.subtitleText = subtitleText;
    this.playerView = playerView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static PlayerScreenBinding bind(View rootView) {
    int id;
    missingId: {
      // Casting before the lookups means a root of the wrong type fails with ClassCastException
      // before any child is checked.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.posterImage;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The constructor gets contentLayout twice, so root and contentLayout always refer to the
      // same view.
      return new PlayerScreenBinding(contentLayout, contentLayout, posterImage, subtitleText, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
