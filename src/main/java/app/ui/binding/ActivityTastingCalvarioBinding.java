/*
 * Binds a ConstraintLayout-rooted layout to two images and three custom text views. bind looks up
 * the five children in order with ViewBindings.findChildViewById and builds the binding only when
 * every one is found. The first absent ID breaks out of the labelled block and is reported by
 * resource name in a NullPointerException. There is no inflate method, so callers must inflate the
 * layout themselves and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for R.layout.activity_tasting_calvario: the host's avatar, name, job title and text,
 * and the close button.
 */
public final class ActivityTastingCalvarioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView calvarioAvatar;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView secondaryText;

  @NonNull
  public final SimpleTextView primaryText;

  private ActivityTastingCalvarioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView calvarioAvatar,
      @NonNull SimpleTextView titleText, @NonNull SimpleTextView secondaryText,
      @NonNull SimpleTextView primaryText) {
    this.rootView = rootView;
    this.close = close;
    this.calvarioAvatar = calvarioAvatar;
    this.titleText = titleText;
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTastingCalvarioBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.calvario_avatar;
      ImageView calvarioAvatar = ViewBindings.findChildViewById(rootView, id);
      if (calvarioAvatar == null) {
        break missingId;
      }

      id = R.id.title_text;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      SimpleTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.primary_text;
      SimpleTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The root itself must be a
      // ConstraintLayout, or the cast throws.
      return new ActivityTastingCalvarioBinding((ConstraintLayout) rootView, close, calvarioAvatar,
          titleText, secondaryText, primaryText);
    }
    // For example, a layout lacking secondary_text leaves id at R.id.secondary_text. The message
    // then reads "Missing required view with ID: " followed by that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
