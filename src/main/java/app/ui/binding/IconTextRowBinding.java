/*
 * Inflates or binds a LinearLayout row with a leading icon, an icon container, a text label and a
 * trailing icon. inflate builds the row detached and passes it to bind. bind resolves the four
 * children in order and throws NullPointerException with the resource name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class IconTextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconStart;

  /**
   * Found by its own id as a child, so unlike the root-cast containers in sibling bindings, it is
   * a distinct view from rootView.
   */
  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final SimpleTextView label;

  @NonNull
  public final AppCompatImageView iconEnd;

  private IconTextRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconStart, @NonNull FrameLayout iconContainer,
      @NonNull SimpleTextView label, @NonNull AppCompatImageView iconEnd) {
    this.rootView = rootView;
    this.iconStart = iconStart;
    this.iconContainer = iconContainer;
    this.label = label;
    this.iconEnd = iconEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row, not parent. When attachToParent is
    // true the row is added by hand, which needs a non-null parent.
    View root = inflater.inflate(2131558956, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextRowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block reports the id of the missing view.
    missingId: {
      id = 2131362615;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = 2131362702;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = 2131363574;
      SimpleTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131363801;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root must be a LinearLayout or
      // the cast throws.
      return new IconTextRowBinding((LinearLayout) rootView, iconStart, iconContainer, label,
          iconEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
