/*
 * Binds the button_image_text_price layout, whose FrameLayout root holds a button, title and price
 * texts and two LinearLayouts. inflate creates the layout and passes its root to bind. bind
 * resolves five children by their buttonImageTextPrice_ ids and either returns the binding or
 * throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ButtonLinearBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final LinearLayout frontLayout;

  @NonNull
  public final SimpleTextView priceText;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final SimpleTextView titleText;

  /**
   * Parameters come in lookup order, which differs from field order. Each assignment below maps a
   * parameter to its field by name, so a change to this signature must be matched at the single
   * call in bind.
   */
  private ButtonLinearBinding(@NonNull FrameLayout rootView, @NonNull SimpleTextView priceText,
      @NonNull SimpleButton button, @NonNull SimpleTextView titleText,
      @NonNull LinearLayout frontLayout, @NonNull LinearLayout sideLayout) {
    this.rootView = rootView;
    this.button = button;
    this.frontLayout = frontLayout;
    this.priceText = priceText;
    this.sideLayout = sideLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLinearBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params from parent, while the
    // returned view is the layout's own root, as bind expects. addView below does the attaching
    // when asked.
    View root = inflater.inflate(R.layout.button_image_text_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLinearBinding bind(@NonNull View rootView) {
    // Breaking out of the block keeps the id of the first missing view.
    int id;
    missingId: {
      // Lookups run price text, button, title text, front layout, side layout. If the price text
      // and the button are both absent, only the price text id is reported.
      id = R.id.buttonImageTextPrice_priceText;
      SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.buttonImageTextPrice_button;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonImageTextPrice_titleText;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.buttonImageTextPrice_frontLayout;
      LinearLayout frontLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.buttonImageTextPrice_sideLayout;
      LinearLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the field order. Two
      // SimpleTextViews and two LinearLayouts share types, so swapping either pair would still
      // compile and bind the wrong view.
      return new ButtonLinearBinding((FrameLayout) rootView, priceText, button, titleText,
          frontLayout, sideLayout);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    // getResourceName supplies its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
