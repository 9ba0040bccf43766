/*
 * Binds the view_recycler_panel layout, a ConstraintLayout with a RecyclerView and an included
 * header row. inflate builds the tree. bind reuses the root as contentLayout, finds the list and
 * header by id and wraps the header in IncludedFooterBinding, throwing with the missing id's name
 * if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself under a second name; getRoot returns the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludedFooterBinding headerRow;

  private RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull IncludedFooterBinding headerRow) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.headerRow = headerRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View view) {
    int id;
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) view;

      id = R.id.panelRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Uses panelHeaderRow, not the headerRow id that BarrierListBinding looks up, so each layout
      // keeps its own id for this row.
      id = R.id.panelHeaderRow;
      View headerRow = ViewBindings.findChildViewById(view, id);
      if (headerRow == null) {
        break missingId;
      }
      IncludedFooterBinding binding_headerRow = IncludedFooterBinding.bind(headerRow);

      return new RecyclerPanelBinding((ConstraintLayout) view, contentLayout, recyclerView,
          binding_headerRow);
    }
    // For example, a layout without panelRecyclerView fails before the header is checked, and the
    // message names panelRecyclerView.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
