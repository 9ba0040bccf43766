/*
 * Binds a CoordinatorLayout-rooted layout with a title, a toolbar and a subtitle, exposing the
 * root also as coordinator. Either inflate overload builds the layout and passes it to bind, which
 * casts the root and then finds title, toolbar and subtitle in order, throwing for the first one
 * absent. The one-argument inflate is the three-argument form with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CoordinatorToolbarBinding3 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SimpleTextView title;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SimpleTextView subtitle;

  private CoordinatorToolbarBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull SimpleTextView title,
      @NonNull SimpleToolbar toolbar, @NonNull SimpleTextView subtitle) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.title = title;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build LayoutParams for the root from, and
   * nothing is attached; the caller adds the root later.
   */
  @NonNull
  public static CoordinatorToolbarBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorToolbarBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558454, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorToolbarBinding3 bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      // Cast before any child lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException first.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = 2131363484;
      SimpleTextView title = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363525;
      // The toolbar lookup sits between the two text lookups, so if it is missing the subtitle is
      // never checked and the toolbar's name is reported.
      SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363626;
      SimpleTextView subtitle = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new CoordinatorToolbarBinding3((CoordinatorLayout) rootView, coordinator, title, toolbar,
          subtitle);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The message carries the declared resource name of the first child not found.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
