/*
 * Wraps a view whose root is a FrameLayout with no required children, so bind only checks for null
 * and casts. content and getRoot return the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private FrameRootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRootBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check bind would return a binding with a null root
    // instead of failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout content = (FrameLayout) rootView;

    return new FrameRootBinding((FrameLayout) rootView, content);
  }
}
