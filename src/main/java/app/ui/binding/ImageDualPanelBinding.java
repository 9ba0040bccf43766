/*
 * Binds an already inflated ConstraintLayout with an image, two included panels and a caption
 * text. bind finds them by id in that order and wraps each panel in its own IncludedFooterBinding.
 * If any child is absent, it throws with the first missing id's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ImageDualPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the child with id panelImage.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final IncludedFooterBinding firstPanel;

  @NonNull
  public final IncludedFooterBinding secondPanel;

  /**
   * Filled from the child with id captionText.
   */
  @NonNull
  public final SimpleTextView titleText;

  private ImageDualPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull IncludedFooterBinding firstPanel, @NonNull IncludedFooterBinding secondPanel,
      @NonNull SimpleTextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDualPanelBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.panelImage;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      // Both panels use the same binding class, so each is wrapped separately and kept in its own
      // field. Swapping the two ids would swap which field controls which panel.
      id = R.id.firstPanel;
      View firstPanel = ViewBindings.findChildViewById(view, id);
      if (firstPanel == null) {
        break missingId;
      }
      IncludedFooterBinding binding_firstPanel = IncludedFooterBinding.bind(firstPanel);

      id = R.id.secondPanel;
      View secondPanel = ViewBindings.findChildViewById(view, id);
      if (secondPanel == null) {
        break missingId;
      }
      IncludedFooterBinding binding_secondPanel = IncludedFooterBinding.bind(secondPanel);

      id = R.id.captionText;
      SimpleTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImageDualPanelBinding((ConstraintLayout) view, imageView, binding_firstPanel,
          binding_secondPanel, titleText);
    }
    // id is left at the failing lookup, so if only the second panel is absent the message names
    // secondPanel.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
