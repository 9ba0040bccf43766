/*
 * Maps a screen layout with a ConstraintLayout root to typed fields: an app bar, toolbar, title,
 * avatar, divider, four FrameLayouts, a CoordinatorLayout and four included layouts, each wrapped
 * by its own binding class. There is no inflate method, so callers pass an existing view tree to
 * bind. bind walks the IDs in a fixed order and binds each include as soon as its view is found.
 * It stops at the first absent view with a NullPointerException naming it, and every field of the
 * finished holder is final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class MainScreenBinding3 implements ViewBinding {
  private final ConstraintLayout root;

  public final AppBarLayout appBar;

  /**
   * Not a child view: bind stores the root here too, so container and getRoot() return the same
   * ConstraintLayout.
   */
  public final ConstraintLayout container;

  /**
   * Built by IncludedAppBarBinding.bind from the view with ID headerBinding.
   */
  public final IncludedAppBarBinding headerBinding;

  /**
   * Looked up with R.id.contentFrame, not with an ID called firstFrame.
   */
  public final FrameLayout firstFrame;

  public final FrameLayout secondFrame;

  public final FrameLayout thirdFrame;

  public final View divider;

  public final CardItemBinding5 statusBinding;

  public final FrameLayout fourthFrame;

  public final CoordinatorLayout coordinator;

  public final ImageView avatar;

  /**
   * bottomBinding and sideBinding hold SearchListBinding and ImageTextRowBinding objects built
   * from the views with those IDs, not the views themselves.
   */
  public final SearchListBinding bottomBinding;

  public final ImageTextRowBinding sideBinding;

  public final SimpleTextView titleText;

  public final SimpleToolbar toolbar;

  private MainScreenBinding3(ConstraintLayout root, AppBarLayout appBar, ConstraintLayout container,
      IncludedAppBarBinding headerBinding, FrameLayout firstFrame, FrameLayout secondFrame,
      FrameLayout thirdFrame, View divider, CardItemBinding5 statusBinding,
      FrameLayout fourthFrame, CoordinatorLayout coordinator, ImageView avatar,
      SearchListBinding bottomBinding, ImageTextRowBinding sideBinding, SimpleTextView titleText,
      SimpleToolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.container = container;
    this.headerBinding = headerBinding;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.divider = divider;
    this.statusBinding = statusBinding;
    this.fourthFrame = fourthFrame;
    this.coordinator = coordinator;
    this.avatar = avatar;
    this.bottomBinding = bottomBinding;
    this.sideBinding = sideBinding;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static MainScreenBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast runs right after the appBar lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException unless appBar is already missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged and skips all
      // later lookups, so its type and message can differ from the missing-view error below.
      IncludedAppBarBinding binding_headerBinding = IncludedAppBarBinding.bind(headerBinding);

      id = R.id.contentFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.secondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.thirdFrame;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.statusBinding;
      View statusBinding = ViewBindings.findChildViewById(rootView, id);
      if (statusBinding == null) {
        break missingId;
      }
      // Same pattern for the include with ID statusBinding. Nested bindings are created in the
      // order header, status, bottom, side.
      CardItemBinding5 binding_statusBinding = CardItemBinding5.bind(statusBinding);

      id = R.id.fourthFrame;
      FrameLayout fourthFrame = ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottomBinding;
      View bottomBinding = ViewBindings.findChildViewById(rootView, id);
      if (bottomBinding == null) {
        break missingId;
      }
      SearchListBinding binding_bottomBinding = SearchListBinding.bind(bottomBinding);

      id = R.id.sideBinding;
      View sideBinding = ViewBindings.findChildViewById(rootView, id);
      if (sideBinding == null) {
        break missingId;
      }
      ImageTextRowBinding binding_sideBinding = ImageTextRowBinding.bind(sideBinding);

      id = R.id.titleText;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // root and container receive the same object, once from this cast and once from the earlier
      // cast.
      return new MainScreenBinding3((ConstraintLayout) rootView, appBar, container,
          binding_headerBinding, firstFrame, secondFrame, thirdFrame, divider,
          binding_statusBinding, fourthFrame, coordinator, avatar, binding_bottomBinding,
          binding_sideBinding, titleText, toolbar);
    }
    // id holds the last ID tried. For example, a missing avatar, after the four frames, divider
    // and coordinator were found, gives a message ending in package:id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
