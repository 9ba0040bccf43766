/*
 * Binds a list screen with a CoordinatorLayout root, a SimpleRecyclerView, a title SimpleTextView
 * and a SimpleToolbar. Callers pass an already inflated view to bind. bind casts the root,
 * resolves the three children by ID in the order recycler, title, toolbar, and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView;

public final class RecyclerScreenBinding3 implements ViewBinding {
  private final CoordinatorLayout root;

  /**
   * Not a child: bind stores the cast root here, so this field and getRoot() refer to the same
   * view.
   */
  public final CoordinatorLayout contentLayout;

  public final SimpleRecyclerView recyclerView;

  public final SimpleTextView titleText;

  public final SimpleToolbar toolbar;

  private RecyclerScreenBinding3(CoordinatorLayout root, CoordinatorLayout contentLayout,
      SimpleRecyclerView recyclerView, SimpleTextView titleText, SimpleToolbar toolbar) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static RecyclerScreenBinding3 bind(View rootView) {
    int id;
    missingId: {
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      return new RecyclerScreenBinding3(contentLayout, contentLayout, recyclerView, titleText, toolbar);
    }
    // For example, with the recycler and title present but no toolbar, id is R.id.toolbar and the
    // message ends in package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
