/*
 * Binds a layout whose FrameLayout root holds a SwipeRefreshLayout, a RecyclerView and an included
 * sub-layout. bind is the only factory. It wraps the included view with FrameRootBinding.bind,
 * then finds the other two children by id, throwing a NullPointerException naming the first id not
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

public final class SwipeRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameRootBinding includedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A SwipeRefreshLayout found under R.id.root. It cannot be the object getRoot() returns, because
   * bind casts that one to FrameLayout, which SwipeRefreshLayout does not extend.
   */
  @NonNull
  public final SwipeRefreshLayout root;

  private SwipeRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameRootBinding includedLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout root) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRecyclerBinding bind(@NonNull View rootView) {
    // Breaking out of the block keeps the id of the first missing view.
    int id;
    missingId: {
      id = R.id.included_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested bind runs before the other lookups. If it throws, recyclerView and root are
      // never looked up.
      FrameRootBinding binding_includedLayout = FrameRootBinding.bind(includedLayout);

      // recyclerView is checked before root, so when both are absent only recyclerView is named.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      SwipeRefreshLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only once every child is found.
      return new SwipeRecyclerBinding((FrameLayout) rootView, binding_includedLayout, recyclerView,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
