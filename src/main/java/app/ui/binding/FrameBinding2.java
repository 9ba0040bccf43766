/*
 * Wraps a FrameLayout root in a ViewBinding without looking up any children. bind checks for null,
 * then stores the same view as both the root and frameRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameRoot;

  private FrameBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout frameRoot) {
    this.rootView = rootView;
    this.frameRoot = frameRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both parameters. A root that is not a FrameLayout throws
    // ClassCastException here.
    return new FrameBinding2((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
