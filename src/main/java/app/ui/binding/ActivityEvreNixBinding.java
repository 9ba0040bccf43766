/*
 * Gives typed access to the views of the activity_wine_shops layout through final fields that are
 * set once per binding. inflate builds the view tree, optionally adds it to a parent, and hands
 * its root to bind. bind looks up each view by id beneath that root and passes the results to the
 * private constructor, along with a nested binding made from the included_header view. getRoot
 * returns that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import ru.telnelio.wine.features.views.materialsearchview.MaterialSearchView;

import ru.telnelio.wine.R;

/** Binding of the shops screen: the header with back, title and search, the tabs and the map/list pager, the loading overlay. */
public final class ActivityEvreNixBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageEvreNixBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageEvreNixSearch;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Nested binding built in bind from the view with id included_header, so the included layout's
   * views are reached through this field rather than as fields here.
   */
  @NonNull
  public final IncludedDialogBinding includedHeader;

  private ActivityEvreNixBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imageEvreNixBack, @NonNull TextView titleText, @NonNull ImageView imageEvreNixSearch, @NonNull MaterialSearchView searchView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager, @NonNull IncludedDialogBinding includedHeader) {
    this.rootView = rootView;
    this.imageEvreNixBack = imageEvreNixBack;
    this.titleText = titleText;
    this.imageEvreNixSearch = imageEvreNixSearch;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.includedHeader = includedHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvreNixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent but return the layout's own root rather than the parent, which bind needs. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_wine_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvreNixBinding bind(@NonNull View rootView) {
    // Arguments match constructor parameters by position only. The back and search lookups are
    // both ImageView, so swapping them would compile but bind the wrong views. The root must be a
    // CoordinatorLayout or the cast throws ClassCastException.
    return new ActivityEvreNixBinding((CoordinatorLayout) rootView,
        rootView.findViewById(R.id.image_evre_nix_back),
        rootView.findViewById(R.id.title_text),
        rootView.findViewById(R.id.image_evre_nix_search),
        rootView.findViewById(R.id.search_view),
        rootView.findViewById(R.id.tab_layout),
        rootView.findViewById(R.id.pager),
        IncludedDialogBinding.bind(rootView.findViewById(R.id.included_header)));
  }
}
