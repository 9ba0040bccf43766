/*
 * Binds the shape_image layout, a FrameLayout root around one ShapeableImageView with id
 * imageView. inflate builds the view and passes it to bind. bind returns the binding or throws a
 * NullPointerException with the resource name when the image view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;

public final class ShapeImageBinding implements RootBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  private ShapeImageBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attaching is deferred, so the inflated root gets layout params
    // from it; addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.shape_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeImageBinding bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.imageView;
      ShapeableImageView imageView = ChildViews.find(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Cast after the lookup, so an absent image view is reported before a non-FrameLayout root
      // would raise ClassCastException.
      return new ShapeImageBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
