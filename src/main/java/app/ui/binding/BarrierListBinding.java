/*
 * Wraps the view_barrier_list layout and keeps typed references to its barrier, list, four
 * included rows, info area, empty-state text and overlay. inflate builds the view tree and passes
 * its root to bind, which looks each child up by id in a fixed order and either returns a complete
 * instance or throws. The included rows are held as IncludedFooterBinding objects, so their inner
 * views are reached through those nested bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class BarrierListBinding implements ViewBinding {
  /**
   * Same object as contentLayout; bind passes the cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludedFooterBinding headerRow;

  @NonNull
  public final IncludedFooterBinding rowOne;

  @NonNull
  public final IncludedFooterBinding rowTwo;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Filled from the child with id secondPanel, so that id must stay on this row in the layout.
   */
  @NonNull
  public final IncludedFooterBinding footerRow;

  @NonNull
  public final SimpleTextView emptyText;

  @NonNull
  public final View overlay;

  private BarrierListBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull IncludedFooterBinding headerRow, @NonNull IncludedFooterBinding rowOne,
      @NonNull IncludedFooterBinding rowTwo, @NonNull LinearLayout infoLayout,
      @NonNull IncludedFooterBinding footerRow, @NonNull SimpleTextView emptyText,
      @NonNull View overlay) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.headerRow = headerRow;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.infoLayout = infoLayout;
    this.footerRow = footerRow;
    this.emptyText = emptyText;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout params during inflation. When attachToParent is true the view
   * is added before bind runs, so a missing child throws after the view is already in the parent.
   */
  @NonNull
  public static BarrierListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_barrier_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrierListBinding bind(@NonNull View view) {
    // Set before each lookup, so after a break it names the first child not found.
    int id;
    // Any failed check breaks out of this block and skips the return, so the code after it runs
    // only on failure.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(view, id);
      if (barrier == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only the root's
      // children. A root of another type throws ClassCastException here, not the missing-view
      // error.
      ConstraintLayout contentLayout = (ConstraintLayout) view;

      id = R.id.barrierRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.headerRow;
      View headerRow = ViewBindings.findChildViewById(view, id);
      if (headerRow == null) {
        break missingId;
      }
      IncludedFooterBinding binding_headerRow = IncludedFooterBinding.bind(headerRow);

      id = R.id.rowOne;
      View rowOne = ViewBindings.findChildViewById(view, id);
      if (rowOne == null) {
        break missingId;
      }
      IncludedFooterBinding binding_rowOne = IncludedFooterBinding.bind(rowOne);

      id = R.id.rowTwo;
      View rowTwo = ViewBindings.findChildViewById(view, id);
      if (rowTwo == null) {
        break missingId;
      }
      IncludedFooterBinding binding_rowTwo = IncludedFooterBinding.bind(rowTwo);

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.secondPanel;
      View footerRow = ViewBindings.findChildViewById(view, id);
      if (footerRow == null) {
        break missingId;
      }
      IncludedFooterBinding binding_footerRow = IncludedFooterBinding.bind(footerRow);

      id = R.id.emptyText;
      SimpleTextView emptyText = ViewBindings.findChildViewById(view, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(view, id);
      if (overlay == null) {
        break missingId;
      }

      return new BarrierListBinding((ConstraintLayout) view, barrier, contentLayout, recyclerView,
          binding_headerRow, binding_rowOne, binding_rowTwo, infoLayout, binding_footerRow,
          emptyText, overlay);
    }
    // Turns the numeric id into its full resource name, such as package:id/overlay when only the
    // overlay is absent, for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
