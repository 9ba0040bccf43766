/*
 * Binds a CoordinatorLayout screen that holds a frame, a title text and a toolbar, with container
 * referring to the root. Only bind is provided. The children are found in order, and the first
 * absent one throws a NullPointerException that carries its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ToolbarTextBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleToolbar toolbar;

  private ToolbarTextBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout frame,
      @NonNull CoordinatorLayout container, @NonNull SimpleTextView titleText,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.frame = frame;
    this.container = container;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTextBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362151;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Cast after the frame lookup. findChildViewById never returns the root, so the root is
      // taken directly.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = 2131363484;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // FormBinding and ScanBarcodeBinding look up their toolbars with this same id, so these
      // layouts share one id for the toolbar.
      id = 2131363525;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarTextBinding((CoordinatorLayout) rootView, frame, container, titleText,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
