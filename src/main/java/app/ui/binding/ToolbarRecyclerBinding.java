/*
 * Binds a layout that holds an app bar, an included toolbar block, an included error block, a
 * list, a title text and a toolbar. bind finds each child in order, turns the two included roots
 * into IncludedAppBarBinding and FrameRootBinding, and uses the root itself as contentLayout. The
 * first ID not found is reported by resource name in a NullPointerException, and a root that is
 * not a ConstraintLayout fails at its cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ToolbarRecyclerBinding implements ViewBinding {
  public final AppBarLayout appBar;

  /**
   * Same object as root, since both come from casting rootView.
   */
  public final ConstraintLayout contentLayout;

  public final FrameRootBinding errorInclude;

  public final RecyclerView recyclerView;

  public final SimpleTextView titleText;

  public final SimpleToolbar toolbar;

  private final ConstraintLayout root;

  public final IncludedAppBarBinding toolbarInclude;

  private ToolbarRecyclerBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull IncludedAppBarBinding toolbarInclude, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameRootBinding errorInclude, @NonNull RecyclerView recyclerView,
      @NonNull SimpleTextView titleText, @NonNull SimpleToolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.toolbarInclude = toolbarInclude;
    this.contentLayout = contentLayout;
    this.errorInclude = errorInclude;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      // The include is found as a plain View and wrapped only after the null check, so a missing
      // include is reported under the toolbarInclude ID.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, R.id.toolbarInclude);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludedAppBarBinding binding_toolbarInclude = IncludedAppBarBinding.bind(toolbarInclude);

      // Reuses the root, so this step has no lookup and never breaks out.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.errorInclude;
      View errorInclude = ViewBindings.findChildViewById(rootView, R.id.errorInclude);
      if (errorInclude == null) {
        break missingId;
      }
      // Same pattern as the toolbar include: the presence check comes first, then FrameRootBinding
      // wraps the found view.
      FrameRootBinding binding_errorInclude = FrameRootBinding.bind(errorInclude);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      // titleText is filled from the headerTitle ID.
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, R.id.headerTitle);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor order; the two ConstraintLayout arguments both come from
      // rootView, so their order does not change which view each field holds.
      return new ToolbarRecyclerBinding((ConstraintLayout) rootView, appBar, binding_toolbarInclude, contentLayout, binding_errorInclude, recyclerView, titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
