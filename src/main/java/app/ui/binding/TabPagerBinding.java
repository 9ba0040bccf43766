/*
 * Binds a CoordinatorLayout screen containing a ViewPager2, a TabLayout, a title text and a
 * SimpleToolbar. bind first casts the root, then resolves pager, tabs, title_text and toolbar in
 * that order. It throws a NullPointerException naming the first id with no view. Callers must
 * inflate the layout themselves, since only bind is offered.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TabPagerBinding implements RootBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root itself, not a child looked up by id.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final TabLayout tabs;

  private TabPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs, @NonNull SimpleTextView titleText,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.pager = pager;
    this.tabs = tabs;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      // Casting before any lookup means a root of another type fails with ClassCastException
      // whatever the children are, and that error comes before any missing-view report.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ChildViews.find(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ChildViews.find(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_text;
      SimpleTextView titleText = ChildViews.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ChildViews.find(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and container get the same CoordinatorLayout.
      return new TabPagerBinding((CoordinatorLayout) rootView, container, pager, tabs, titleText,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
