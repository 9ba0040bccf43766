/*
 * Binds a LinearLayout form holding two buttons, two text inputs (one inside a
 * PasswordTextInputLayout) and a nested layout wrapped by FrameRootBinding. Callers get an
 * instance only from bind, which takes an already inflated view. The fields it sets are final, so
 * the binding keeps pointing at these views for its whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.PasswordTextInputLayout;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextInputEditText;

public final class PasswordFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SimpleButton positiveButton;

  @NonNull
  public final SimpleButton negativeButton;

  @NonNull
  public final SimpleTextInputEditText emailInput;

  @NonNull
  public final SimpleTextInputEditText passwordInput;

  /**
   * Binding of the nested layout with ID includedLayout, not the view itself.
   */
  @NonNull
  public final FrameRootBinding includedLayout;

  @NonNull
  public final PasswordTextInputLayout passwordLayout;

  private PasswordFormBinding(@NonNull LinearLayout root, @NonNull SimpleButton positiveButton,
      @NonNull SimpleButton negativeButton, @NonNull SimpleTextInputEditText emailInput,
      @NonNull SimpleTextInputEditText passwordInput, @NonNull FrameRootBinding includedLayout,
      @NonNull PasswordTextInputLayout passwordLayout) {
    this.root = root;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.includedLayout = includedLayout;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PasswordFormBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order. id holds the ID of the lookup in progress, so a break from
    // any check leaves it naming the view that was not found; for example, negativeButton when
    // only positiveButton exists.
    missingId: {
      id = R.id.positiveButton;
      SimpleButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      SimpleButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.emailInput;
      SimpleTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      SimpleTextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so FrameRootBinding.bind receives a non-null
      // view.
      FrameRootBinding binding_includedLayout = FrameRootBinding.bind(includedLayout);

      id = R.id.passwordLayout;
      PasswordTextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has already succeeded.
      return new PasswordFormBinding((LinearLayout) rootView, positiveButton, negativeButton,
          emailInput, passwordInput, binding_includedLayout, passwordLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
