/*
 * Binds a MaterialCardView-rooted layout with five required children: a linear container, a title,
 * a frame, an icon and a subtitle. inflate builds the view tree from its layout resource and calls
 * bind, which casts the root, looks the children up in a fixed order, and throws for the first one
 * absent. The root is stored both as rootView and as card.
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

import com.google.android.material.card.MaterialCardView;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class MaterialCardMultiTextBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout filterStateContainer;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final FrameLayout filtersCount;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SimpleTextView subtitleText;

  /**
   * The container and frame parameters are stored under the field names filterStateContainer and
   * filtersCount, so callers reach them by those names.
   */
  private MaterialCardMultiTextBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull LinearLayout container,
      @NonNull SimpleTextView titleText, @NonNull FrameLayout frame,
      @NonNull AppCompatImageView icon, @NonNull SimpleTextView subtitleText) {
    this.rootView = rootView;
    this.card = card;
    this.filterStateContainer = container;
    this.titleText = titleText;
    this.filtersCount = frame;
    this.icon = icon;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardMultiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always receives the new root; attaching follows only when
    // asked and then requires a non-null parent.
    View root = inflater.inflate(2131558511, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCardMultiTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      // Cast first, so a root that is not a MaterialCardView fails with ClassCastException before
      // any child is checked.
      MaterialCardView card = (MaterialCardView) rootView;

      id = 2131362410;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362414;
      SimpleTextView titleText = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only if container and titleText were found; the LinearLayout and FrameLayout casts
      // also throw ClassCastException if the view under an ID has another type.
      id = 2131362416;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362604;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // For example, with the first four children present and subtitleText absent, id holds this
      // last ID and the subtitle's name ends the message.
      id = 2131363615;
      SimpleTextView subtitleText = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new MaterialCardMultiTextBinding((MaterialCardView) rootView, card, container,
          titleText, frame, icon, subtitleText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
