/*
 * Holds typed references to the views of the product card screen, so callers do not have to look
 * them up again. The static bind method is the only way to build one. It casts the given root to a
 * LinearLayout and finds each child by ID with findViewById. It hands the three included sections
 * to the bind methods of their own binding classes. All fields are final and are set once in the
 * private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of the product card screen: the item list, the toolbar with the article, the buy button footer and the bottom navigation.
 */
public final class ActivityProductCardBinding implements ViewBinding {
  /**
   * The layout root as passed to bind and returned by getRoot. The cast in bind means the root
   * must be a LinearLayout, or a ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout productCoordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout footer;

  /**
   * Wraps the included view with ID buy_layout. CardItemBinding3.bind finds the inner views of
   * that section.
   */
  @NonNull
  public final CardItemBinding3 buyLayout;

  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  /**
   * Wraps the included view with ID bottom_nav, bound through BottomNavBinding.bind.
   */
  @NonNull
  public final BottomNavBinding bottomNav;

  private ActivityProductCardBinding(@NonNull LinearLayout rootView, @NonNull CoordinatorLayout productCoordinatorLayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull RecyclerView recyclerView, @NonNull FrameLayout footer, @NonNull CardItemBinding3 buyLayout, @NonNull LoadingLayoutBinding loadingLayout, @NonNull BottomNavBinding bottomNav) {
    this.rootView = rootView;
    this.productCoordinatorLayout = productCoordinatorLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.buyLayout = buyLayout;
    this.loadingLayout = loadingLayout;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductCardBinding bind(@NonNull View rootView) {
    // Each lookup searches from the root, and View.findViewById also matches the root itself. The
    // arguments must stay in the same order as the constructor parameters.
    return new ActivityProductCardBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.product_coordinator_layout),
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.toolbar_title),
        rootView.findViewById(R.id.recycler_view),
        rootView.findViewById(R.id.footer),
        CardItemBinding3.bind(rootView.findViewById(R.id.buy_layout)),
        LoadingLayoutBinding.bind(rootView.findViewById(R.id.loading_layout)),
        BottomNavBinding.bind(rootView.findViewById(R.id.bottom_nav)));
  }
}
