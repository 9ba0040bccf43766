/*
 * Binds the image_text layout, which has a FrameLayout root with left and right
 * AppCompatImageViews and a SimpleTextView label. Both inflate overloads lead into bind. bind
 * finds the three children by ID and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ImageTextBinding6 implements ViewBinding {
  private final FrameLayout root;

  public final AppCompatImageView leftImage;

  public final AppCompatImageView rightImage;

  public final SimpleTextView label;

  private ImageTextBinding6(FrameLayout root, AppCompatImageView leftImage,
      AppCompatImageView rightImage, SimpleTextView label) {
    this.root = root;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.label = label;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * parent.
   */
  public static ImageTextBinding6 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageTextBinding6 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The addView below does the attaching, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextBinding6 bind(View rootView) {
    int id;
    missingId: {
      // required views
      id = R.id.leftImage;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.label;
      SimpleTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only once all three children
      // have been found.
      return new ImageTextBinding6((FrameLayout) rootView, leftImage, rightImage, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
