/*
 * Binds ten child views of a ConstraintLayout root, one of which is itself wrapped in a nested
 * binding. bind looks up each child by id in a fixed order, stops at the first one missing, and
 * throws with that id's resource name. Otherwise it passes everything to the private constructor.
 * The nested part is first found as a plain View and then handed to FrameRootBinding.bind, so
 * callers reach its contents through loadStateLayout instead of through fields here. There is no
 * inflate method, so the root must already exist when bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ConstraintListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextView labelText;

  /**
   * Looked up by id among the root's children, separately from rootView, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView ingredientsList;

  /**
   * Holds a binding object, not a view. It is built in bind from the view found at its id.
   */
  @NonNull
  public final FrameRootBinding loadStateLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final SimpleTextView loadingViewPrimaryText;

  @NonNull
  public final SimpleTextView loadingViewSecondaryText;

  private ConstraintListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleTextView labelText,
      @NonNull ConstraintLayout containerView, @NonNull RecyclerView contentList,
      @NonNull View dividerView, @NonNull RecyclerView ingredientsList,
      @NonNull FrameRootBinding loadStateLayout, @NonNull ProgressBar loadingProgress,
      @NonNull FrameLayout loadingView, @NonNull SimpleTextView loadingViewPrimaryText,
      @NonNull SimpleTextView loadingViewSecondaryText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.containerView = containerView;
    this.contentList = contentList;
    this.dividerView = dividerView;
    this.ingredientsList = ingredientsList;
    this.loadStateLayout = loadStateLayout;
    this.loadingProgress = loadingProgress;
    this.loadingView = loadingView;
    this.loadingViewPrimaryText = loadingViewPrimaryText;
    this.loadingViewSecondaryText = loadingViewSecondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131361878;
      SimpleTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362406;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = 2131362407;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131362415;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362578;
      RecyclerView ingredientsList = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsList == null) {
        break missingId;
      }

      id = 2131362579;
      // Fetched as a plain View because it is only passed on to FrameRootBinding.bind. The null
      // check comes first, so a missing nested layout is reported here under its own id.
      View loadStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadStateLayout == null) {
        break missingId;
      }
      // Any exception thrown by FrameRootBinding.bind leaves this method before the remaining
      // lookups run. Views searched after this point are then not reported, even if they are also
      // missing.
      FrameRootBinding binding_loadStateLayout = FrameRootBinding.bind(loadStateLayout);

      id = 2131363100;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = 2131363529;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = 2131363609;
      SimpleTextView loadingViewPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewPrimaryText == null) {
        break missingId;
      }

      id = 2131363612;
      SimpleTextView loadingViewSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewSecondaryText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A root of another type fails with
      // ClassCastException only after all ten lookups have succeeded.
      return new ConstraintListBinding((ConstraintLayout) rootView, labelText, containerView,
          contentList, dividerView, ingredientsList, binding_loadStateLayout, loadingProgress,
          loadingView, loadingViewPrimaryText, loadingViewSecondaryText);
    }
    // The labeled block leaves id at the failed lookup. For example, if labelText, contentList and
    // loadingView are found but dividerView is not, the message names dividerView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
