/*
 * Binds a LinearLayout root that has one looked-up child list. The root also serves as the
 * container field. inflate creates the layout from a fixed resource, optionally attaches it, and
 * calls bind. bind fails with the list's resource name when the list is absent.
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

public final class LinearListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView ingredientsList;

  private LinearListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView ingredientsList) {
    this.rootView = rootView;
    this.container = container;
    this.ingredientsList = ingredientsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent so that layout parameters apply. A null parent with
    // attachToParent true throws NullPointerException on addView.
    View root = inflater.inflate(2131558678, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearListBinding bind(@NonNull View rootView) {
    // Only one child is looked up, so no labeled block is needed. A missing list throws at once
    // with its resource name.
    int id = 2131362578;
    RecyclerView ingredientsList = ViewBindings.findChildViewById(rootView, id);
    if (ingredientsList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // container is not looked up. It is the root itself, so container and getRoot() return the
    // same LinearLayout.
    LinearLayout container = (LinearLayout) rootView;
    return new LinearListBinding((LinearLayout) rootView, container, ingredientsList);
  }
}
