/*
 * Wraps a view whose root is itself a ShimmerFrameLayout and performs no child lookup.
 * ImageCardBinding calls bind on its included view to get this holder.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLayoutBinding implements ViewBinding {
  private final ShimmerFrameLayout root;

  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerLayoutBinding(ShimmerFrameLayout root, ShimmerFrameLayout shimmerLayout) {
    this.root = root;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  /**
   * Null is rejected, and a view that is not a ShimmerFrameLayout fails the cast. Both fields get
   * the same object.
   */
  public static ShimmerLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
    return new ShimmerLayoutBinding(shimmerLayout, shimmerLayout);
  }

}
