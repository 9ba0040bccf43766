/*
 * Binds a layout whose root is a ConstraintLayout holding two text views, a button, an icon and a
 * shimmer container. inflate builds the view tree without attaching it, optionally adds it to
 * parent, then calls bind. bind looks the five children up in a fixed order and throws on the
 * first absent one, so a returned binding always has every field set. The root is cast only in the
 * final constructor call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextView infoText;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SimpleTextView titleText;

  private ShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleTextView infoText,
      @NonNull Button button, @NonNull ImageView icon,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SimpleTextView titleText) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.button = button;
    this.icon = icon;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while the method
    // still gets the inflated root back; the attach step follows.
    View root = inflater.inflate(2131558680, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The check order decides which id the error names: if both infoText and titleText are
      // absent, infoText's name is reported because its check comes first.
      id = 2131362213;
      SimpleTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131362327;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362519;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363273;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = 2131363506;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all five children were found.
      return new ShimmerBinding((ConstraintLayout) rootView, infoText, button, icon, shimmerLayout,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
