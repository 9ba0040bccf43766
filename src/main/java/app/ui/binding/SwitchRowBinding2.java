/*
 * Wraps a switch_row layout, a FrameLayout with a platform Switch and a text label, built through
 * inflate or from an existing view through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class SwitchRowBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Switch switchView;

  /**
   * Filled from the view with ID switchText.
   */
  @NonNull
  public final SimpleTextView textView;

  private SwitchRowBinding2(@NonNull FrameLayout root, @NonNull Switch switchView,
      @NonNull SimpleTextView textView) {
    this.root = root;
    this.switchView = switchView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating into parent without attaching lets the root take parent's layout parameters while
    // still returning the root, which bind then casts to FrameLayout. addView attaches it only on
    // request.
    View root = inflater.inflate(R.layout.switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switchView;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // Reached only when switchView was found; a missing label leaves id at R.id.switchText for
      // the message.
      id = R.id.switchText;
      SimpleTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SwitchRowBinding2((FrameLayout) rootView, switchView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
