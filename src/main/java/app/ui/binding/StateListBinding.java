/*
 * Binds a screen layout that was inflated elsewhere, rooted at a CoordinatorLayout, and exposes
 * its header, empty-state, listing and footer areas, a RecyclerView and a StateViewFlipper. bind
 * looks up thirteen children in a fixed order and ends with a NullPointerException naming the
 * first id not found. One of those children is wrapped at once in its own nested binding. Only
 * bind is offered, so the caller supplies the inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.features.views.StateViewFlipper;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class StateListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, built by FrameRootBinding.bind from the first
   * child found.
   */
  @NonNull
  public final FrameRootBinding vFrameRoot;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final SimpleTextView emptyText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout listingLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final StateViewFlipper stateFlipper;

  @NonNull
  public final SimpleTextView actionText;

  @NonNull
  public final SimpleTextView alsoActionText;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private StateListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameRootBinding vFrameRoot, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout emptyLayout,
      @NonNull SimpleTextView emptyText, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout listingLayout, @NonNull LinearLayout topLayout,
      @NonNull SimpleTextView titleText, @NonNull RecyclerView listView,
      @NonNull StateViewFlipper stateFlipper, @NonNull SimpleTextView actionText,
      @NonNull SimpleTextView alsoActionText) {
    this.rootView = rootView;
    this.vFrameRoot = vFrameRoot;
    this.closeIcon = closeIcon;
    this.icon = icon;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
    this.listingLayout = listingLayout;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.listView = listView;
    this.stateFlipper = stateFlipper;
    this.actionText = actionText;
    this.alsoActionText = alsoActionText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateListBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131362451;
      // Fetched as a plain View because it is handed to FrameRootBinding.bind next rather than
      // stored directly.
      View vFrameRoot = ViewBindings.findChildViewById(rootView, id);
      if (vFrameRoot == null) {
        break missingId;
      }
      // Built right after its view is found and before the other twelve lookups, so anything this
      // call throws stops bind before the later children are checked.
      FrameRootBinding binding_vFrameRoot = FrameRootBinding.bind(vFrameRoot);

      id = 2131362598;
      // closeIcon and icon share a type, so swapping their ids would still compile and bind; only
      // the two ids keep them apart.
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131362600;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362683;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131362684;
      SimpleTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131362702;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362707;
      LinearLayout listingLayout = ViewBindings.findChildViewById(rootView, id);
      if (listingLayout == null) {
        break missingId;
      }

      id = 2131362745;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131362746;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363144;
      // If the view with this id is not a RecyclerView, the typed assignment throws
      // ClassCastException rather than the missing-view error.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363359;
      // When stateFlipper and actionText are both absent, the message names stateFlipper's id,
      // since its check runs first.
      StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      id = 2131363611;
      SimpleTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131363613;
      SimpleTextView alsoActionText = ViewBindings.findChildViewById(rootView, id);
      if (alsoActionText == null) {
        break missingId;
      }

      // The root cast comes last, after all thirteen lookups have succeeded; a root that is not a
      // CoordinatorLayout then throws ClassCastException.
      return new StateListBinding((CoordinatorLayout) rootView, binding_vFrameRoot, closeIcon,
          icon, emptyLayout, emptyText, footerLayout, listingLayout, topLayout, titleText,
          listView, stateFlipper, actionText, alsoActionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
