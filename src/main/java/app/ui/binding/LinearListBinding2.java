/*
 * Binds a LinearLayout root that holds a RecyclerView, a footer and three included sub-layouts:
 * one header wrapped in ImageDualPanelBinding and two rows wrapped in ConstraintCardBinding. bind
 * finds each included view by id and hands it to that type's own bind. Any id that cannot be found
 * ends the method with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView list;

  /**
   * This included layout is exposed through its own binding rather than as a plain view, so its
   * children are reached through this object.
   */
  @NonNull
  public final ImageDualPanelBinding header;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintCardBinding rowTop;

  @NonNull
  public final ConstraintCardBinding rowBottom;

  @NonNull
  public final LinearLayout footer;

  private LinearListBinding2(@NonNull LinearLayout root, @NonNull RecyclerView list,
      @NonNull ImageDualPanelBinding header, @NonNull LinearLayout container,
      @NonNull ConstraintCardBinding rowTop, @NonNull ConstraintCardBinding rowBottom,
      @NonNull LinearLayout footer) {
    this.root = root;
    this.list = list;
    this.header = header;
    this.container = container;
    this.rowTop = rowTop;
    this.rowBottom = rowBottom;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558481, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearListBinding2 bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      RecyclerView list = ViewBindings.findChildViewById(rootView, 2131361914);
      if (list == null) {
        id = 2131361914;
        break missingId;
      }

      // The header is fetched as a plain View and only its presence is checked here before it is
      // passed to ImageDualPanelBinding.bind.
      View headerView = ViewBindings.findChildViewById(rootView, 2131361915);
      if (headerView == null) {
        id = 2131361915;
        break missingId;
      }
      ImageDualPanelBinding header = ImageDualPanelBinding.bind(headerView);

      // container is the root itself, cast partway through the lookups. A wrong root type
      // therefore fails here after list and header have already been resolved.
      LinearLayout container = (LinearLayout) rootView;

      // The top and bottom rows use the same binding type, and each is checked for null before
      // being wrapped. A missing top row stops the method before the bottom row is looked up.
      View rowTopView = ViewBindings.findChildViewById(rootView, 2131363295);
      if (rowTopView == null) {
        id = 2131363295;
        break missingId;
      }
      ConstraintCardBinding rowTop = ConstraintCardBinding.bind(rowTopView);

      View rowBottomView = ViewBindings.findChildViewById(rootView, 2131363296);
      if (rowBottomView == null) {
        id = 2131363296;
        break missingId;
      }
      ConstraintCardBinding rowBottom = ConstraintCardBinding.bind(rowBottomView);

      LinearLayout footer = ViewBindings.findChildViewById(rootView, 2131363280);
      if (footer == null) {
        id = 2131363280;
        break missingId;
      }

      return new LinearListBinding2((LinearLayout) rootView, list, header, container, rowTop,
          rowBottom, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
