/*
 * Exposes two buttons and two text views from a FrameLayout as typed fields. The inflate overloads
 * build the layout and pass its root to bind. bind checks the children in the order firstButton,
 * secondButton, firstText, secondText and throws naming the first one absent. So a returned
 * instance always holds four found views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class FrameTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleButton firstButton;

  @NonNull
  public final SimpleButton secondButton;

  @NonNull
  public final SimpleTextView firstText;

  @NonNull
  public final SimpleTextView secondText;

  /**
   * Private, and only bind calls it, after all four lookups returned non-null views.
   */
  private FrameTwoButtonsBinding(@NonNull FrameLayout rootView, @NonNull SimpleButton firstButton,
      @NonNull SimpleButton secondButton, @NonNull SimpleTextView firstText,
      @NonNull SimpleTextView secondText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the FrameLayout root itself, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.frame_two_buttons, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTwoButtonsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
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

      id = R.id.firstText;
      SimpleTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      SimpleTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new FrameTwoButtonsBinding((FrameLayout) rootView, firstButton, secondButton,
          firstText, secondText);
    }
    // For example, if both buttons exist but firstText does not, id is R.id.firstText when the
    // block is left. The message names firstText, and secondText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
