package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of R.layout.button_list_layout: the city list and the loading panel over it.
 */
public final class FragmentWithRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LoadingLayoutBinding panel;

  private FragmentWithRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView items,
      @NonNull LoadingLayoutBinding panel) {
    this.rootView = rootView;
    this.items = items;
    this.panel = panel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithRecyclerBinding bind(@NonNull View rootView) {
    return new FragmentWithRecyclerBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.city_list),
        LoadingLayoutBinding.bind(rootView.findViewById(R.id.loading_layout)));
  }
}
