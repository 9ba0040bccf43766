package bindings;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/** Child view lookup for the bindings. */
public final class ChildViews {
  private ChildViews() {
  }

  /** The view with id among rootView's descendants, or null. */
  @Nullable
  public static <T extends View> T find(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
