/*
 * Holds typed references to five child views of a ConstraintLayout root so callers can reach them
 * without repeated lookups. bind searches the root for each child by id in a fixed order and calls
 * the private constructor only when all of them are found. The first missing child ends the search
 * with an exception that names its id. getRoot returns the same root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final SimpleTextView primaryText;

  @NonNull
  public final SimpleTextView secondaryText;

  private ConstraintBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleTextView header,
      @NonNull ImageView icon, @NonNull ImageView preview, @NonNull SimpleTextView primaryText,
      @NonNull SimpleTextView secondaryText) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.preview = preview;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131362094;
      SimpleTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362095;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362130;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = 2131362213;
      SimpleTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131362644;
      SimpleTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout. Any other view type fails
      // here with ClassCastException, even after every child was found.
      return new ConstraintBinding((ConstraintLayout) rootView, header, icon, preview, primaryText,
          secondaryText);
    }
    // id still holds the value tried last. If header is found but icon is not, the message names
    // icon's resource. getResourceName throws Resources.NotFoundException when the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
