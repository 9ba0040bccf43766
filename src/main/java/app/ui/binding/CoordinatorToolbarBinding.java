/*
 * Binds a layout with a CoordinatorLayout root to its app bar, content frame, toolbar and title
 * text, and exposes the root a second time as coordinator. bind resolves appBar, content, toolbar
 * and title in that order. It throws a NullPointerException naming the first id it cannot find.
 * The class has no inflate method, so callers pass a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CoordinatorToolbarBinding implements ViewBinding {
  /**
   * This is the same instance as coordinator, handed out by getRoot.
   */
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout content;

  /**
   * Filled by casting rootView in bind, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SimpleTextView title;

  private CoordinatorToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout coordinator, @NonNull SimpleToolbar toolbar,
      @NonNull SimpleTextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // The cast to CoordinatorLayout sits between the content and toolbar lookups. A root of
    // another type therefore fails with ClassCastException only after appBar and content were
    // found, and before toolbar or title are searched.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      SimpleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CoordinatorToolbarBinding((CoordinatorLayout) rootView, appBar, content,
          coordinator, toolbar, title);
    }
    // id still holds the lookup that failed. For example, a missing toolbar yields a message with
    // the resource name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
