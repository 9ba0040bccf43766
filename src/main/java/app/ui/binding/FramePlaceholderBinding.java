/*
 * Wraps a FrameLayout that has no child views to look up. bind only checks and casts the root.
 * inflate creates it from a fixed resource and optionally adds it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FramePlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FramePlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout parameters only. Attaching happens below, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(2131558746, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramePlaceholderBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only step that can fail before the cast. A null
    // root throws with just the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FramePlaceholderBinding((FrameLayout) rootView);
  }
}
