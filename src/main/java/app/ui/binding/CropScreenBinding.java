/*
 * Binds an already inflated crop screen rooted in a CoordinatorLayout, exposing the action button,
 * the crop view, the toolbar and a nested binding for an included layout. bind looks up children
 * in a fixed order. For the include, it hands the found view to FrameRootBinding.bind, so a
 * failure inside that nested binding surfaces before the toolbar is even checked. Any missing id
 * aborts with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.takusemba.cropme.CropLayout;

import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleButton;

public final class CropScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SimpleButton actionButton;

  /**
   * This is the same object as rootView; bind gets it by casting the root rather than by searching
   * for it.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final CropLayout cropLayout;

  /**
   * Typed binding for the included layout, built from the view found under the include's id rather
   * than kept as a raw View.
   */
  @NonNull
  public final FrameRootBinding toolbarInclude;

  @NonNull
  public final SimpleToolbar toolbar;

  private CropScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SimpleButton actionButton, @NonNull CoordinatorLayout contentLayout,
      @NonNull CropLayout cropLayout, @NonNull FrameRootBinding toolbarInclude,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.cropLayout = cropLayout;
    this.toolbarInclude = toolbarInclude;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropScreenBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block reports the id of the missing view.
    missingId: {
      id = 2131362019;
      SimpleButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = 2131362176;
      CropLayout cropLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropLayout == null) {
        break missingId;
      }

      id = 2131362451;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Runs only after the include view was found, so FrameRootBinding.bind is never given null
      // from here.
      FrameRootBinding binding_toolbarInclude = FrameRootBinding.bind(toolbarInclude);

      id = 2131363525;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CropScreenBinding((CoordinatorLayout) rootView, actionButton, contentLayout,
          cropLayout, binding_toolbarInclude, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
