/*
 * Binds an already inflated CoordinatorLayout root to a ViewPager2, an image and a RecyclerView.
 * The class has no inflate method, so callers inflate the layout and pass its root to bind, which
 * casts the root, looks up pager, image and list in that order, and throws for the first one
 * absent. The root is stored twice, as rootView and coordinator.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class CoordinatorPagerListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  private CoordinatorPagerListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ViewPager2 pager, @NonNull ImageView image,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.pager = pager;
    this.image = image;
    this.list = list;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorPagerListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type fails with ClassCastException instead
      // of the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = 2131362540;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131362597;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when pager and image were found; a missing list reports its own name.
      id = 2131363087;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new CoordinatorPagerListBinding((CoordinatorLayout) rootView, coordinator, pager, image,
          list);
    }
    // getResourceName gives the declared name for id, which is the ID of the first child not
    // found.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
