/*
 * Binds an existing view tree whose root is a RelativeLayout holding a frame, a SearchView and a
 * label. There is no inflate method, so the caller supplies the inflated tree to bind. bind looks
 * the children up by id, exposes the root a second time as container, and throws a
 * NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SimpleTextView label;

  private SearchBarBinding(@NonNull RelativeLayout root, @NonNull FrameLayout frame,
      @NonNull RelativeLayout container, @NonNull SearchView searchView,
      @NonNull SimpleTextView label) {
    this.root = root;
    this.frame = frame;
    this.container = container;
    this.searchView = searchView;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      FrameLayout frame = ViewBindings.findChildViewById(rootView, 2131362768);
      if (frame == null) {
        id = 2131362768;
        break missingId;
      }

      // The root cast sits between lookups, so a wrong root type is detected only after frame has
      // been found, and before the search view is looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      SearchView searchView = ViewBindings.findChildViewById(rootView, 2131363255);
      if (searchView == null) {
        id = 2131363255;
        break missingId;
      }

      SimpleTextView label = ViewBindings.findChildViewById(rootView, 2131363473);
      if (label == null) {
        id = 2131363473;
        break missingId;
      }

      // All three lookups have succeeded here, and root and container are the same object.
      return new SearchBarBinding((RelativeLayout) rootView, frame, container, searchView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
