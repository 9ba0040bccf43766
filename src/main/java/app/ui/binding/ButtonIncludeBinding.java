/*
 * Binds an already inflated view that holds a button and an included form footer. No inflate
 * method is offered, so callers pass a view they built themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;

public final class ButtonIncludeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final InputFormBinding footer;

  private ButtonIncludeBinding(@NonNull FrameLayout rootView, @NonNull SimpleButton button,
      @NonNull InputFormBinding footer) {
    this.rootView = rootView;
    this.button = button;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonIncludeBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.button;
      SimpleButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      // The footer is looked up as a plain View and then wrapped by InputFormBinding.bind, so its
      // inner views are reached through the footer field.
      id = R.id.formFooter;
      View footer = ViewBindings.findChildViewById(view, id);
      if (footer == null) {
        break missingId;
      }
      InputFormBinding binding_footer = InputFormBinding.bind(footer);

      return new ButtonIncludeBinding((FrameLayout) view, button, binding_footer);
    }
    // Reached only when a lookup failed; id then names either the button or the footer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
