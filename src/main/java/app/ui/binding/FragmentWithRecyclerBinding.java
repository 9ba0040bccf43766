package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;

/**
 * Binding for fragment_with_recycler: the list, a bottom button and the loading panel over them.
 */
public final class FragmentWithRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final LoadingLayoutBinding panel;

  private FragmentWithRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView items, @NonNull SimpleButton button,
      @NonNull LoadingLayoutBinding panel) {
    this.rootView = rootView;
    this.items = items;
    this.button = button;
    this.panel = panel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.panel;
      FrameLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      return new FragmentWithRecyclerBinding((ConstraintLayout) rootView, items, button,
          LoadingLayoutBinding.bind(panel));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
