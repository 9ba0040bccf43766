/*
 * Binds the view_button_text layout, holding a button, an image, two texts and a frame found by
 * id. inflate creates the tree and passes its root to bind. bind checks each child in turn and
 * either builds the binding or throws naming the first child not found.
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

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled from the child with id buttonTitleText.
   */
  @NonNull
  public final SimpleTextView titleText;

  /**
   * Filled from the child with id headerText.
   */
  @NonNull
  public final SimpleTextView subtitleText;

  /**
   * Filled from the child with id rightFrame.
   */
  @NonNull
  public final FrameLayout frame;

  private ButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleButton button,
      @NonNull ImageView imageView, @NonNull SimpleTextView titleText,
      @NonNull SimpleTextView subtitleText, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing the parent lets the inflater build layout params that fit it. attachToRoot stays
   * false, so the view is added only when attachToParent asks for it.
   */
  @NonNull
  public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_button_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTextBinding bind(@NonNull View view) {
    // Set before each lookup, so when a check breaks out it still identifies the failed child.
    int id;
    missingId: {
      id = R.id.actionButton;
      SimpleButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.buttonTitleText;
      SimpleTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerText;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.rightFrame;
      FrameLayout frame = ViewBindings.findChildViewById(view, id);
      if (frame == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new ButtonTextBinding((ConstraintLayout) view, button, imageView, titleText,
          subtitleText, frame);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
