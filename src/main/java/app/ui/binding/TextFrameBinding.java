/*
 * Binds a FrameLayout root that holds one required TextView. inflate builds the tree from a layout
 * resource and passes it to bind, which fetches the label by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView label;

  private TextFrameBinding(@NonNull FrameLayout root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558790, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFrameBinding bind(@NonNull View rootView) {
    // A missing label throws a NullPointerException naming its resource. The root is cast only
    // after this lookup succeeds.
    TextView label = ViewBindings.findChildViewById(rootView, 2131363521);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(2131363521);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TextFrameBinding((FrameLayout) rootView, label);
  }
}
