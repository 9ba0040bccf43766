/*
 * Holds typed references to the views of the button layout so callers do not repeat lookups.
 * inflate builds the layout and passes it to bind. bind finds the one required child, casts the
 * root to FrameLayout, and throws with the resource name of the ID when that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;

public final class ButtonBinding implements ViewBinding {
  public final SimpleButton buttonCancel;

  private final FrameLayout root;

  private ButtonBinding(@NonNull FrameLayout root, @NonNull SimpleButton buttonCancel) {
    this.root = root;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout params from
    // parent without adding the view. Attaching happens only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      SimpleButton button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; any other root fails at this cast with
      // ClassCastException rather than the missing-view error.
      return new ButtonBinding((FrameLayout) rootView, button);
    }
    // getResourceName turns the numeric id left at the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
