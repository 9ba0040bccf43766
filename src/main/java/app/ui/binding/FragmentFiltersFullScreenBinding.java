/*
 * Wraps the full filter list layout: a RecyclerView of rows, an apply button and an included
 * loading overlay. The static bind method finds the three children in order. It hands the
 * overlay's root to LoadingLayoutBinding.bind, so the nested binding is built in the same call. It
 * throws NullPointerException naming the first child that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;

/**
 * Binding of the full filter list: the rows, the apply button and the loading footer over them.
 */
public final class FragmentFiltersFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final LoadingLayoutBinding footer;

  private FragmentFiltersFullScreenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SimpleButton button,
      @NonNull LoadingLayoutBinding footer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.button = button;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.footer;
      // Fetched as a plain View because LoadingLayoutBinding.bind does its own cast to FrameLayout
      // and finds the progress bar inside.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root must be a LinearLayout and the footer a FrameLayout; either other type ends in
      // ClassCastException here or in the nested bind.
      return new FragmentFiltersFullScreenBinding((LinearLayout) rootView, recyclerView, button,
          LoadingLayoutBinding.bind(footer));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
