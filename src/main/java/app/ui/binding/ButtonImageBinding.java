/*
 * Binds the view_button_image layout. inflate creates the view tree, and bind finds a button, an
 * image, a title text and two frames inside it by id and keeps them in final public fields.
 * Lookups run in a fixed order and stop at the first absent child, which is then reported by
 * resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ButtonImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the child with id primaryButton.
   */
  @NonNull
  public final SimpleButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout leftFrame;

  /**
   * Filled from the child with id headerText.
   */
  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final FrameLayout rightFrame;

  private ButtonImageBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleButton button,
      @NonNull ImageView imageView, @NonNull FrameLayout leftFrame,
      @NonNull SimpleTextView titleText, @NonNull FrameLayout rightFrame) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.leftFrame = leftFrame;
    this.titleText = titleText;
    this.rightFrame = rightFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only provides layout params during inflation. The view is added to it by hand when
   * attachToParent is true, before bind checks for the children.
   */
  @NonNull
  public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_button_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonImageBinding bind(@NonNull View rootView) {
    // After a break, id still holds the lookup that failed, for example rightFrame if the four
    // earlier children exist and it does not.
    int id;
    missingId: {
      id = R.id.primaryButton;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftFrame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.headerText;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rightFrame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ButtonImageBinding((ConstraintLayout) rootView, button, imageView, leftFrame,
          titleText, rightFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
