/*
 * Binds a CoordinatorLayout root and its three child views. inflate creates the layout from a
 * fixed resource, optionally adds it to a parent, and passes it to bind. bind looks up each child
 * by id, stops at the first one missing and throws with its resource name, and otherwise builds
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CoordinatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SimpleTextView primaryText;

  @NonNull
  public final SimpleTextView secondaryText;

  private CoordinatorBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatImageView logo,
      @NonNull SimpleTextView primaryText, @NonNull SimpleTextView secondaryText) {
    this.rootView = rootView;
    this.logo = logo;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater apply the parent's layout parameters without
    // attaching. The view is added by hand below, so the root returned is always the inflated view
    // and never the parent.
    View root = inflater.inflate(2131558900, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131361906;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131362214;
      SimpleTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131363506;
      SimpleTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other type throws ClassCastException here.
      return new CoordinatorBinding((CoordinatorLayout) rootView, logo, primaryText, secondaryText);
    }
    // id holds the lookup that failed. For example, if logo is found but primaryText is not, the
    // message names primaryText's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
