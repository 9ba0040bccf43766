/*
 * Binds an already inflated coordinator layout to typed fields; there is no inflate method here,
 * so callers pass a root built elsewhere. bind checks seven children in a fixed order, wraps the
 * included status root in FrameRootBinding, and reuses the root itself as contentLayout. The first
 * absent ID stops the search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CoordinatorBinding3 implements ViewBinding {
  public final LinearLayout footerLayout;

  public final FrameLayout frameContainer;

  public final RecyclerView listView;

  public final SimpleToolbar toolbar;

  public final RecyclerView topRecyclerView;

  /**
   * Same object as contentLayout, because bind casts rootView once for each field, so either
   * reference reaches the root.
   */
  private final CoordinatorLayout root;

  public final CoordinatorLayout contentLayout;

  public final SimpleTextView counterText;

  public final FrameRootBinding statusInclude;

  public final SimpleTextView subtitleText;

  private CoordinatorBinding3(@NonNull CoordinatorLayout root,
      @NonNull RecyclerView topRecyclerView, @NonNull FrameLayout frameContainer,
      @NonNull CoordinatorLayout contentLayout, @NonNull RecyclerView listView,
      @NonNull LinearLayout footerLayout, @NonNull FrameRootBinding statusInclude,
      @NonNull SimpleTextView subtitleText, @NonNull SimpleToolbar toolbar,
      @NonNull SimpleTextView counterText) {
    this.root = root;
    this.topRecyclerView = topRecyclerView;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.footerLayout = footerLayout;
    this.statusInclude = statusInclude;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoordinatorBinding3 bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in a fixed order and only the first failure is named. For example, if both
    // topRecyclerView and counterText are missing, the message names topRecyclerView because it is
    // checked earlier.
    missingId: {
      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, R.id.topRecyclerView);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.frameContainer);
      if (frameContainer == null) {
        break missingId;
      }

      // The root serves as contentLayout, so this step needs no lookup and can never break out. A
      // root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      // The listView field is filled from the recyclerView ID, so the field name and the layout ID
      // differ.
      id = R.id.recyclerView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.listStatusInclude;
      // The included layout is found as a plain View and passed to FrameRootBinding.bind only
      // after the null check. A missing include is therefore reported under listStatusInclude.
      View statusInclude = ViewBindings.findChildViewById(rootView, R.id.listStatusInclude);
      if (statusInclude == null) {
        break missingId;
      }
      FrameRootBinding binding_statusInclude = FrameRootBinding.bind(statusInclude);

      // subtitleText is read from the headerTitle ID.
      id = R.id.headerTitle;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.headerTitle);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.counterText;
      SimpleTextView counterText = ViewBindings.findChildViewById(rootView, R.id.counterText);
      if (counterText == null) {
        break missingId;
      }

      // Ten arguments follow the constructor's parameter order, not the field declaration order.
      // Several share a type, such as the two RecyclerViews and the two SimpleTextViews, so a swap
      // would compile but bind the wrong views.
      return new CoordinatorBinding3((CoordinatorLayout) rootView, topRecyclerView, frameContainer, contentLayout, listView, footerLayout, binding_statusInclude, subtitleText, toolbar, counterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
