/*
 * Binds a city selection sheet under a FrameLayout root: bind finds the list under R.id.city_list
 * and builds a nested LoadingLayoutBinding from the view under R.id.loading_layout, then passes
 * both to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of R.layout.select_city_dialog: the city list and the loading panel over it.
 */
public final class BottomSheetDialogFragmentSelectCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding of the loading view; its getRoot returns that view, not this sheet's root.
   */
  @NonNull
  public final LoadingLayoutBinding headerItem;

  private BottomSheetDialogFragmentSelectCityBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull LoadingLayoutBinding headerItem) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.headerItem = headerItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFragmentSelectCityBinding bind(@NonNull View rootView) {
    // The list field is filled from city_list, not from an ID named recyclerView; the nested bind
    // call runs before the constructor, so any exception from it also stops this bind.
    return new BottomSheetDialogFragmentSelectCityBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.city_list),
        LoadingLayoutBinding.bind(rootView.findViewById(R.id.loading_layout)));
  }
}
