/*
 * Binds a layout that is just a FrameLayout with no required children. inflate creates it from a
 * layout resource, and bind only checks that the view is not null before casting it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FrameOnlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private FrameOnlyBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558919, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameOnlyBinding bind(@NonNull View rootView) {
    // A cast of null would succeed silently, so this check is what keeps root non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrameOnlyBinding((FrameLayout) rootView);
  }
}
