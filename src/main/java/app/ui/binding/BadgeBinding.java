/*
 * Holds typed references to the badge layout's views. inflate builds the layout and hands its root
 * to bind, which finds the icon and label below that root and throws a NullPointerException naming
 * the first one that is absent. innerLayout and getRoot return the same LinearLayout, because the
 * child lookup never returns the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class BadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final SimpleTextView labelText;

  private BadgeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconImage,
      @NonNull LinearLayout innerLayout, @NonNull SimpleTextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.innerLayout = innerLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the badge root, which bind must cast; attaching is
    // then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Cast rather than looked up, so it throws ClassCastException if the root is not a
      // LinearLayout; this happens after the icon check and before the label check.
      LinearLayout innerLayout = (LinearLayout) rootView;

      id = R.id.label_text;
      SimpleTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new BadgeBinding((LinearLayout) rootView, iconImage, innerLayout, labelText);
    }
    // id holds the lookup that failed, for example R.id.label_text when only the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
