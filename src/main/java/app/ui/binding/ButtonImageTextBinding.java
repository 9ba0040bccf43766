/*
 * Holds typed references to the views of the button_image_text layout, a ConstraintLayout root
 * with a button, an image and a text. inflate builds the layout and hands its root to bind. bind
 * looks up each child by id in a fixed order and either returns a filled binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ButtonImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.actionButton, not under an id matching the field name.
   */
  @NonNull
  public final SimpleButton button;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final SimpleTextView buttonText;

  private ButtonImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleButton button,
      @NonNull ImageView buttonImage, @NonNull SimpleTextView buttonText) {
    this.rootView = rootView;
    this.button = button;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater still uses parent to build the root's layout params,
    // but returns the layout's own root instead of parent, which is the view bind needs.
    // Attaching, when asked, happens in the next step.
    View root = inflater.inflate(R.layout.button_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonImageTextBinding bind(@NonNull View rootView) {
    // Breaking out of the block keeps the id of the first missing view.
    int id;
    missingId: {
      // Lookups run button, image, text. The first null stops the search, so if both button and
      // image are absent, only actionButton is named.
      id = R.id.actionButton;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonImage;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.buttonText;
      SimpleTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new ButtonImageTextBinding((ConstraintLayout) rootView, button, buttonImage,
          buttonText);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
