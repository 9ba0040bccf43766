/*
 * Wraps an already-inflated view tree whose root is a FrameLayout and exposes four required child
 * widgets as final fields. The static bind method looks up each child by resource id in a fixed
 * order. It then either builds the binding from all four children or throws for the first one that
 * is absent. There is no inflate method here, so the caller must supply the view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.rangeBar.SimpleRangeBar;

public final class ButtonRangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final SimpleRangeBar rangeBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SimpleTextView label;

  private ButtonRangeBinding(@NonNull FrameLayout root, @NonNull SimpleButton button,
      @NonNull SimpleRangeBar rangeBar, @NonNull FrameLayout container,
      @NonNull SimpleTextView label) {
    this.root = root;
    this.button = button;
    this.rangeBar = rangeBar;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in the order button, range bar, container, label. A null result stops the search
   * at once, so only the first missing id is ever reported.
   */
  @NonNull
  public static ButtonRangeBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      SimpleButton button = ViewBindings.findChildViewById(rootView, 2131361910);
      if (button == null) {
        id = 2131361910;
        break missingId;
      }

      SimpleRangeBar rangeBar = ViewBindings.findChildViewById(rootView, 2131363126);
      if (rangeBar == null) {
        id = 2131363126;
        break missingId;
      }

      FrameLayout container = ViewBindings.findChildViewById(rootView, 2131363127);
      if (container == null) {
        id = 2131363127;
        break missingId;
      }

      SimpleTextView label = ViewBindings.findChildViewById(rootView, 2131363482);
      if (label == null) {
        id = 2131363482;
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ButtonRangeBinding((FrameLayout) rootView, button, rangeBar, container, label);
    }
    // getResourceName turns the numeric id into its resource name so the exception text names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
