/*
 * Binds the progress_image layout, which has a RelativeLayout root with an ImageView and a
 * ProgressBar. inflate creates the tree without attaching it and adds it to the parent only if
 * attachToParent is true. bind then looks up both children by ID and wraps them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

public final class ProgressImageBinding implements ViewBinding {
  private final RelativeLayout root;

  public final ImageView image;

  public final ProgressBar progressBar;

  private ProgressImageBinding(RelativeLayout root, ImageView image, ProgressBar progressBar) {
    this.root = root;
    this.image = image;
    this.progressBar = progressBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ProgressImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.progress_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * image is looked up before progressBar, so when both are absent the exception names image. The
   * root cast runs only after both lookups succeed.
   */
  public static ProgressImageBinding bind(View rootView) {
    int id;
    missingId: {
      // required views
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressImageBinding((RelativeLayout) rootView, image, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
