/*
 * Holds typed references to the buttons_frame layout, which has a FrameLayout root with two
 * SimpleButton children and one SimpleTextView. The inflate overloads create the view tree and
 * then hand it to bind. bind looks up each child by ID and builds the holder, so it is the one
 * place that checks the layout's shape. A missing child stops construction with a
 * NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ButtonsFrameBinding implements ViewBinding {
  private final FrameLayout root;

  public final SimpleButton firstButton;

  public final SimpleButton secondButton;

  public final SimpleTextView messageText;

  private ButtonsFrameBinding(FrameLayout root, SimpleButton firstButton, SimpleButton secondButton,
      SimpleTextView messageText) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.messageText = messageText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  public static ButtonsFrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonsFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root receives layout params suited to it. Attaching is done
    // by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.buttons_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonsFrameBinding bind(View rootView) {
    int id;
    missingId: {
      // required views
      id = R.id.firstButton;
      SimpleButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      SimpleButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      SimpleTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ButtonsFrameBinding((FrameLayout) rootView, firstButton, secondButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
