/*
 * Binds an already inflated detail screen whose root is a NestedScrollView, exposing a title, an
 * icon, a content container and a subtitle. There is no inflate method, so callers inflate the
 * layout themselves and pass its root to bind. bind resolves the four children in order and throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SimpleTextView title;

  @NonNull
  public final ImageView icon;

  /**
   * Unlike the containers in several sibling bindings, this one is a child found by id, not the
   * root scroll view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitle;

  private ScrollDetailBinding(@NonNull NestedScrollView rootView, @NonNull SimpleTextView title,
      @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.container = container;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block reports the id of the missing view.
    missingId: {
      id = 2131362213;
      SimpleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362519;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362720;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363506;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. Each lookup is typed to its own field, so title must
      // be a SimpleTextView while subtitle may be any TextView.
      return new ScrollDetailBinding((NestedScrollView) rootView, title, icon, container, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
