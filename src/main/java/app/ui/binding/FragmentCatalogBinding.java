/*
 * Ties the catalog screen's views to fields after checking that each one exists. bind looks up
 * nine views below a FrameLayout root in a fixed order and stops at the first one missing,
 * throwing with its resource name. Only when all nine are found does it wrap the loading include
 * in LoadingLayoutBinding and call the constructor. There is no inflate method, so the caller
 * inflates the layout and passes its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding of the catalog screen: the product list under a pinned strip of filter chips, the
 * full-screen loading overlay, the empty texts and the bottom progress.
 */
public final class FragmentCatalogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LinearLayout topElementsContainer;

  @NonNull
  public final View filtersBackground;

  @NonNull
  public final RecyclerView filterItems;

  @NonNull
  public final SimpleTextView additionalTitle;

  @NonNull
  public final SimpleTextView tvEmpty;

  @NonNull
  public final SimpleTextView tvEmptyFiltered;

  @NonNull
  public final ProgressBar progressBottom;

  /**
   * Not a view but the nested binding of the include found under filterItemsRoot, built by
   * LoadingLayoutBinding.bind inside bind.
   */
  @NonNull
  public final LoadingLayoutBinding filterItemsRoot;

  private FragmentCatalogBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView items,
      @NonNull LinearLayout topElementsContainer, @NonNull View filtersBackground,
      @NonNull RecyclerView filterItems, @NonNull SimpleTextView additionalTitle,
      @NonNull SimpleTextView tvEmpty, @NonNull SimpleTextView tvEmptyFiltered,
      @NonNull ProgressBar progressBottom, @NonNull LoadingLayoutBinding filterItemsRoot) {
    this.rootView = rootView;
    this.items = items;
    this.topElementsContainer = topElementsContainer;
    this.filtersBackground = filtersBackground;
    this.filterItems = filterItems;
    this.additionalTitle = additionalTitle;
    this.tvEmpty = tvEmpty;
    this.tvEmptyFiltered = tvEmptyFiltered;
    this.progressBottom = progressBottom;
    this.filterItemsRoot = filterItemsRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so when the labeled block is left by a break it still names the
    // view that was missing.
    int id;
    // A break skips the return and falls through to the throw below. The block ends only by that
    // return or by a break.
    missingId: {
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.topElementsContainer;
      LinearLayout topElementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topElementsContainer == null) {
        break missingId;
      }

      id = R.id.filtersBackground;
      View filtersBackground = ViewBindings.findChildViewById(rootView, id);
      if (filtersBackground == null) {
        break missingId;
      }

      id = R.id.filterItems;
      RecyclerView filterItems = ViewBindings.findChildViewById(rootView, id);
      if (filterItems == null) {
        break missingId;
      }

      id = R.id.additionalTitle;
      SimpleTextView additionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitle == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      SimpleTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyFiltered;
      SimpleTextView tvEmptyFiltered = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyFiltered == null) {
        break missingId;
      }

      id = R.id.progressBottom;
      ProgressBar progressBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBottom == null) {
        break missingId;
      }

      id = R.id.filterItemsRoot;
      // Found as a plain View because it is only used as the root passed to
      // LoadingLayoutBinding.bind.
      View filterItemsRoot = ViewBindings.findChildViewById(rootView, id);
      if (filterItemsRoot == null) {
        break missingId;
      }

      // The cast of the root and the nested bind run only after all nine lookups have succeeded.
      return new FragmentCatalogBinding((FrameLayout) rootView, items, topElementsContainer,
          filtersBackground, filterItems, additionalTitle, tvEmpty, tvEmptyFiltered,
          progressBottom, LoadingLayoutBinding.bind(filterItemsRoot));
    }
    // For example, if items and topElementsContainer are found but filtersBackground is not, id
    // still holds R.id.filtersBackground. The message then ends with a name of the form
    // package:id/filtersBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
