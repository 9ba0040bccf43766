/*
 * Wraps the layout_dialog_overlay layout: a FrameLayout root and an inner FrameLayout, either
 * inflated fresh through inflate or bound to an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/** Binding of the overlay that covers a screen while it loads. */
public final class IncludedDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialog;

  private IncludedDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialog) {
    this.rootView = rootView;
    this.dialog = dialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps inflate returning the overlay's root, which bind needs, while the
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.layout_dialog_overlay, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedDialogBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself and its descendants; the result goes to the
    // constructor unchecked.
    return new IncludedDialogBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.dialog));
  }
}
