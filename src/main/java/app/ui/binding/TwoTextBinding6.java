/*
 * Binds the two_text_2 layout, a ConstraintLayout root with a LinearLayout container and two
 * SimpleTextViews. inflate creates the view tree and passes its root to bind. bind resolves
 * container, primary_text and secondary_text in that order and throws a NullPointerException
 * naming the first id with no view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TwoTextBinding6 implements RootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by the id container, a different object from rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SimpleTextView primaryText;

  @NonNull
  public final SimpleTextView secondaryText;

  private TwoTextBinding6(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull SimpleTextView primaryText, @NonNull SimpleTextView secondaryText) {
    this.rootView = rootView;
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding6 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is this layout's root; passing parent
    // still gives it matching layout params before the optional addView.
    View root = inflater.inflate(R.layout.two_text_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding6 bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ChildViews.find(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.primary_text;
      SimpleTextView primaryText = ChildViews.find(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      SimpleTextView secondaryText = ChildViews.find(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // primaryText and secondaryText are both SimpleTextView, so only their order here ties each
      // field to its id.
      return new TwoTextBinding6((ConstraintLayout) rootView, container, primaryText,
          secondaryText);
    }
    // Example: with container and primary_text present but secondary_text absent, id is
    // R.id.secondary_text and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
