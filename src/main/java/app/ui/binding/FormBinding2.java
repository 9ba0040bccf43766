/*
 * Gives typed access to a form layout with six text inputs, a checkbox, a terms text and a submit
 * button under a LinearLayout root. Only bind is offered, so the caller supplies an already
 * inflated root. bind looks up each child in a fixed order, and the private constructor stores the
 * results. The first missing ID ends the lookups and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextInputEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class FormBinding2 implements ViewBinding {
  public final SimpleTextInputEditText addressInput;

  public final AppCompatCheckBox checkBox;

  /**
   * Refers to the same LinearLayout as root, since bind assigns the cast rootView to both.
   */
  public final LinearLayout contentLayout;

  public final SimpleTextInputEditText emailInput;

  public final SimpleTextInputEditText nameInput;

  public final SimpleTextInputEditText phoneInput;

  private final LinearLayout root;

  public final SimpleButton submitButton;

  public final SimpleTextView termsText;

  public final SimpleTextInputEditText zipInput;

  public final SimpleTextInputEditText cityInput;

  private FormBinding2(@NonNull LinearLayout root, @NonNull SimpleButton submitButton,
      @NonNull AppCompatCheckBox checkBox, @NonNull SimpleTextInputEditText nameInput,
      @NonNull SimpleTextInputEditText emailInput, @NonNull SimpleTextInputEditText phoneInput,
      @NonNull SimpleTextInputEditText addressInput, @NonNull SimpleTextInputEditText cityInput,
      @NonNull SimpleTextInputEditText zipInput, @NonNull LinearLayout contentLayout,
      @NonNull SimpleTextView termsText) {
    this.root = root;
    this.submitButton = submitButton;
    this.checkBox = checkBox;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.zipInput = zipInput;
    this.contentLayout = contentLayout;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookup order decides which ID is reported. For example, with both checkBox and termsText
    // missing, the exception names checkBox because it is checked first.
    missingId: {
      id = R.id.submitButton;
      SimpleButton submitButton = ViewBindings.findChildViewById(rootView, R.id.submitButton);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.nameInput;
      SimpleTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, R.id.nameInput);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      SimpleTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, R.id.emailInput);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      SimpleTextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, R.id.phoneInput);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      SimpleTextInputEditText addressInput = ViewBindings.findChildViewById(rootView, R.id.addressInput);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.cityInput;
      SimpleTextInputEditText cityInput = ViewBindings.findChildViewById(rootView, R.id.cityInput);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.zipInput;
      SimpleTextInputEditText zipInput = ViewBindings.findChildViewById(rootView, R.id.zipInput);
      if (zipInput == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step has no missing case. A root that
      // is not a LinearLayout fails here with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.termsText;
      SimpleTextView termsText = ViewBindings.findChildViewById(rootView, R.id.termsText);
      if (termsText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the field
      // declaration order. Six arguments share the type SimpleTextInputEditText, so swapping two
      // of them would compile and silently bind the wrong inputs.
      return new FormBinding2((LinearLayout) rootView, submitButton, checkBox, nameInput, emailInput, phoneInput, addressInput, cityInput, zipInput, contentLayout, termsText);
    }
    // The id held at the break is resolved to its resource name so the message says which child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
