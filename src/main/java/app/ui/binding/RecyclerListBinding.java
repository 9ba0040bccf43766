/*
 * Binds a ConstraintLayout screen that combines a main RecyclerView, an included header wrapped in
 * ImageDualPanelBinding, and a toolbar. It also binds eight rows each wrapped in
 * ShimmerLayoutBinding, an actions bar and a second RecyclerView. inflate builds the tree from a
 * layout resource and passes it to bind, which resolves every id in order and wraps each included
 * view with its own binding's bind. The root also fills the content field, so root and content are
 * the same object. The first id that cannot be found aborts the bind with a NullPointerException
 * naming it, and no partial binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final ImageDualPanelBinding header;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * The eight rows are separate fields of the same binding type, and their order matches the order
   * of the lookups in bind.
   */
  @NonNull
  public final ShimmerLayoutBinding row1;

  @NonNull
  public final ShimmerLayoutBinding row2;

  @NonNull
  public final ShimmerLayoutBinding row3;

  @NonNull
  public final ShimmerLayoutBinding row4;

  @NonNull
  public final ShimmerLayoutBinding row5;

  @NonNull
  public final ShimmerLayoutBinding row6;

  @NonNull
  public final ShimmerLayoutBinding row7;

  @NonNull
  public final ShimmerLayoutBinding row8;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final RecyclerView secondaryList;

  /**
   * Fifteen arguments are stored by position, and eight of them share one type. A swap among the
   * rows would still compile, so this order must be kept matched against the call in bind.
   */
  private RecyclerListBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
      @NonNull RecyclerView items, @NonNull ImageDualPanelBinding header,
      @NonNull LinearLayout toolbar, @NonNull ShimmerLayoutBinding row1,
      @NonNull ShimmerLayoutBinding row2, @NonNull ShimmerLayoutBinding row3,
      @NonNull ShimmerLayoutBinding row4, @NonNull ShimmerLayoutBinding row5,
      @NonNull ShimmerLayoutBinding row6, @NonNull ShimmerLayoutBinding row7,
      @NonNull ShimmerLayoutBinding row8, @NonNull LinearLayout actions,
      @NonNull RecyclerView secondaryList) {
    this.root = root;
    this.content = content;
    this.items = items;
    this.header = header;
    this.toolbar = toolbar;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.actions = actions;
    this.secondaryList = secondaryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558759, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before any child is looked up.
      ConstraintLayout content = (ConstraintLayout) rootView;

      RecyclerView items = ViewBindings.findChildViewById(rootView, 2131362817);
      if (items == null) {
        id = 2131362817;
        break missingId;
      }

      // The header is found as a plain View and then wrapped by ImageDualPanelBinding.bind. A null
      // here is reported with the header's own id.
      View headerView = ViewBindings.findChildViewById(rootView, 2131362819);
      if (headerView == null) {
        id = 2131362819;
        break missingId;
      }
      ImageDualPanelBinding header = ImageDualPanelBinding.bind(headerView);

      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, 2131363280);
      if (toolbar == null) {
        id = 2131363280;
        break missingId;
      }

      // Each row follows the same two steps, find then wrap. A missing row stops the method before
      // the later rows are touched; for example, if row 4 is absent, rows 5 to 8, actions and the
      // second list are never looked up.
      View row1View = ViewBindings.findChildViewById(rootView, 2131363281);
      if (row1View == null) {
        id = 2131363281;
        break missingId;
      }
      ShimmerLayoutBinding row1 = ShimmerLayoutBinding.bind(row1View);

      View row2View = ViewBindings.findChildViewById(rootView, 2131363282);
      if (row2View == null) {
        id = 2131363282;
        break missingId;
      }
      ShimmerLayoutBinding row2 = ShimmerLayoutBinding.bind(row2View);

      View row3View = ViewBindings.findChildViewById(rootView, 2131363283);
      if (row3View == null) {
        id = 2131363283;
        break missingId;
      }
      ShimmerLayoutBinding row3 = ShimmerLayoutBinding.bind(row3View);

      View row4View = ViewBindings.findChildViewById(rootView, 2131363288);
      if (row4View == null) {
        id = 2131363288;
        break missingId;
      }
      ShimmerLayoutBinding row4 = ShimmerLayoutBinding.bind(row4View);

      View row5View = ViewBindings.findChildViewById(rootView, 2131363289);
      if (row5View == null) {
        id = 2131363289;
        break missingId;
      }
      ShimmerLayoutBinding row5 = ShimmerLayoutBinding.bind(row5View);

      View row6View = ViewBindings.findChildViewById(rootView, 2131363290);
      if (row6View == null) {
        id = 2131363290;
        break missingId;
      }
      ShimmerLayoutBinding row6 = ShimmerLayoutBinding.bind(row6View);

      View row7View = ViewBindings.findChildViewById(rootView, 2131363291);
      if (row7View == null) {
        id = 2131363291;
        break missingId;
      }
      ShimmerLayoutBinding row7 = ShimmerLayoutBinding.bind(row7View);

      View row8View = ViewBindings.findChildViewById(rootView, 2131363292);
      if (row8View == null) {
        id = 2131363292;
        break missingId;
      }
      ShimmerLayoutBinding row8 = ShimmerLayoutBinding.bind(row8View);

      LinearLayout actions = ViewBindings.findChildViewById(rootView, 2131363293);
      if (actions == null) {
        id = 2131363293;
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all thirteen lookups
      // succeeded.
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, 2131363404);
      if (secondaryList == null) {
        id = 2131363404;
        break missingId;
      }

      return new RecyclerListBinding((ConstraintLayout) rootView, content, items, header, toolbar,
          row1, row2, row3, row4, row5, row6, row7, row8, actions, secondaryList);
    }
    // id always holds the value set just before the break that led here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
