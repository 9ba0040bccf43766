/*
 * Binds a LinearLayout-rooted layout with an icon and two text children, exposing the root a
 * second time as container. inflate builds the view tree from its layout resource and calls bind,
 * which finds icon, casts the root to container, then finds title and subtitle, throwing for the
 * first child absent. container and rootView always refer to the same view.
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

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class LinearImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Not a child lookup: bind fills it with the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SimpleTextView title;

  @NonNull
  public final SimpleTextView subtitle;

  private LinearImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout container,
      @NonNull SimpleTextView title, @NonNull SimpleTextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(2131558654, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearImageTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = 2131362582;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout still reports a
      // missing icon as a NullPointerException, but with the icon present it fails here with
      // ClassCastException before title is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131363554;
      SimpleTextView title = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363556;
      SimpleTextView subtitle = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new LinearImageTextBinding((LinearLayout) rootView, icon, container, title, subtitle);
    }
    // With icon and title found but subtitle absent, id holds the last ID and the subtitle's name
    // is reported.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
