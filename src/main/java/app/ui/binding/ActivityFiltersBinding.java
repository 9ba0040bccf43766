/*
 * Binds four required views under a ConstraintLayout root: a SimpleToolbar, two SimpleTextViews
 * and a FrameLayout container. bind is the only factory here, so the caller inflates the layout
 * itself and passes its root in. Each view is looked up and null-checked in turn. The first one
 * absent stops binding with an exception that names its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding of the filters host screen: a toolbar with the title and the clear button above the
 * container of the filter list.
 */
public final class ActivityFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final SimpleTextView clear;

  @NonNull
  public final FrameLayout filterContainer;

  private ActivityFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleToolbar toolbar, @NonNull SimpleTextView subtitleText,
      @NonNull SimpleTextView clear, @NonNull FrameLayout filterContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.clear = clear;
    this.filterContainer = filterContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it still names the view that
    // failed. A run that finds every view returns inside the block and never reaches the throw.
    missingId: {
      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.clear;
      SimpleTextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      FrameLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      return new ActivityFiltersBinding((ConstraintLayout) rootView, toolbar, subtitleText, clear,
          filterContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if
    // toolbar and subtitleText are found but clear is not, the break happens there and the message
    // ends in :id/clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
