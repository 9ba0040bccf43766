/*
 * Wraps an included layout whose root is a shimmer layout, exposing it both as the root and as
 * shimmer.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of an included placeholder row whose root is the shimmer layout itself.
 */
public final class IncludedFooterBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private IncludedFooterBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
    this.shimmer = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedFooterBinding bind(@NonNull View rootView) {
    // No child lookups; the cast fails with ClassCastException if the included root is not a
    // ShimmerFrameLayout.
    return new IncludedFooterBinding((ShimmerFrameLayout) rootView);
  }
}
