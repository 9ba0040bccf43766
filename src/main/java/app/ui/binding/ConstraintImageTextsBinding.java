/*
 * Wraps a ConstraintLayout holding an icon and four text views, and gives callers typed fields for
 * them. inflate builds the layout and passes its root to bind. bind looks up each child under that
 * root in a fixed order and throws, naming the first one that is absent. bind can also be called
 * on its own for a view already inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ConstraintImageTextsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextView addressText;

  @NonNull
  public final SimpleTextView detailText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SimpleTextView noticeText;

  /**
   * This field is filled from the view with id R.id.title, not an id matching the field name.
   */
  @NonNull
  public final SimpleTextView titleText;

  private ConstraintImageTextsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull SimpleTextView addressText,
      @NonNull SimpleTextView detailText, @NonNull SimpleTextView noticeText,
      @NonNull SimpleTextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.addressText = addressText;
    this.detailText = detailText;
    this.noticeText = noticeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintImageTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is still used to build the root's layout params, but the
    // call returns the layout's own root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.constraint_image_texts, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintImageTextsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.addressText;
      SimpleTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.detailText;
      SimpleTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.noticeText;
      SimpleTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.title;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after all five lookups succeed.
      return new ConstraintImageTextsBinding((ConstraintLayout) rootView, iconImage, addressText,
          detailText, noticeText, titleText);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:id/name form
    // for the message. For example, if noticeText is missing, the message names noticeText, and
    // title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
