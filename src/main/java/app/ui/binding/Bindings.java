/*
 * Groups a marker interface that extends the AndroidX ViewBinding and two holders of a static
 * child lookup under one class that cannot be instantiated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;

/** The view binding type and child lookups as the bindings of this package name them. */
public final class Bindings {
  private Bindings() {
  }

  public interface ViewBinding extends androidx.viewbinding.ViewBinding {
  }

  public static final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Delegates to the AndroidX helper, which returns null when no child of rootView carries the
     * ID. Callers must check the result.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, int id) {
      return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
  }

  public static final class ViewFinder {
    private ViewFinder() {
    }

    @Nullable
    public static <T extends View> T findChildViewById(View rootView, int id) {
      // The same delegation as ViewBindings.findChildViewById, under another name.
      return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
  }
}
