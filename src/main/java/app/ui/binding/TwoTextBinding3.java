/*
 * Binds a layout's title and subtitle texts under a ConstraintLayout root. bind checks
 * cardSubtitleText, then cardTitleText, and throws a NullPointerException naming whichever is
 * missing first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TwoTextBinding3 implements ViewBinding {
  private final ConstraintLayout root;

  public final SimpleTextView subtitleText;

  public final SimpleTextView titleText;

  private TwoTextBinding3(@NonNull ConstraintLayout root, @NonNull SimpleTextView subtitleText,
      @NonNull SimpleTextView titleText) {
    this.root = root;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TwoTextBinding3 bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // If both IDs are absent, cardSubtitleText is reported because it is checked first.
    missingId: {
      id = R.id.cardSubtitleText;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.cardSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.cardTitleText;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, R.id.cardTitleText);
      if (titleText == null) {
        break missingId;
      }

      // The constructor takes subtitle before title. Both are SimpleTextView, so swapped arguments
      // would compile and cross the two fields.
      return new TwoTextBinding3((ConstraintLayout) rootView, subtitleText, titleText);
    }
    // The failing id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
