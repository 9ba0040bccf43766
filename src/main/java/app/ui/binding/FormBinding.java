/*
 * Binds a form screen whose root is a CoordinatorLayout. It gives fields for a submit button, a
 * check box, six text inputs, six TextInputLayouts, two frames, a toolbar, and header and footer
 * text. Only bind is offered, so the caller must inflate the layout first. bind searches for each
 * child in a fixed order, stops at the first missing one and reports its resource name in a
 * NullPointerException, so a returned binding never holds a null view. content and getRoot both
 * refer to the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextInputEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Every field is final and set once in the private constructor, so a binding reflects the views
 * found at bind time. If views are later replaced in the hierarchy, the fields still point at the
 * objects found then.
 */
public final class FormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SimpleButton submitButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * content is the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final SimpleTextInputEditText nameInput;

  @NonNull
  public final SimpleTextInputEditText emailInput;

  @NonNull
  public final SimpleTextInputEditText phoneInput;

  @NonNull
  public final SimpleTextInputEditText addressInput;

  @NonNull
  public final SimpleTextInputEditText cityInput;

  @NonNull
  public final SimpleTextInputEditText zipInput;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final FrameLayout dateFrame;

  @NonNull
  public final SimpleTextView headerText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SimpleTextView footerText;

  private FormBinding(@NonNull CoordinatorLayout rootView, @NonNull SimpleButton submitButton,
      @NonNull AppCompatCheckBox checkBox, @NonNull CoordinatorLayout content,
      @NonNull SimpleTextInputEditText nameInput, @NonNull SimpleTextInputEditText emailInput,
      @NonNull SimpleTextInputEditText phoneInput, @NonNull SimpleTextInputEditText addressInput,
      @NonNull SimpleTextInputEditText cityInput, @NonNull SimpleTextInputEditText zipInput,
      @NonNull FrameLayout photoFrame, @NonNull FrameLayout dateFrame,
      @NonNull SimpleTextView headerText, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputLayout addressLayout, @NonNull TextInputLayout cityLayout,
      @NonNull TextInputLayout zipLayout, @NonNull SimpleToolbar toolbar,
      @NonNull SimpleTextView footerText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.checkBox = checkBox;
    this.content = content;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.zipInput = zipInput;
    this.photoFrame = photoFrame;
    this.dateFrame = dateFrame;
    this.headerText = headerText;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.cityLayout = cityLayout;
    this.zipLayout = zipLayout;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Each findChildViewById call searches the root's descendants again. When every view is present
   * this method makes nineteen searches: button, check box, six inputs, two frames, header, six
   * layouts, toolbar and footer.
   */
  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362037;
      SimpleButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362098;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Taking content from the root does not change id, so a view missing later still reports its
      // own id. A root that is not a CoordinatorLayout throws ClassCastException here, but only
      // after the button and check box have been found.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = 2131362308;
      SimpleTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131362310;
      SimpleTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362312;
      SimpleTextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131362317;
      SimpleTextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = 2131362320;
      SimpleTextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = 2131362322;
      SimpleTextInputEditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = 2131362769;
      FrameLayout photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      id = 2131362791;
      FrameLayout dateFrame = ViewBindings.findChildViewById(rootView, id);
      if (dateFrame == null) {
        break missingId;
      }

      id = 2131363484;
      SimpleTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The layouts are looked up after all six inputs. If an input and a layout are both absent,
      // the error names the input, because its lookup comes first.
      id = 2131363494;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = 2131363495;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131363496;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = 2131363498;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = 2131363501;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = 2131363502;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = 2131363525;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363667;
      SimpleTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Several neighbouring
      // arguments share a type, so swapping two inputs or two layouts would still compile and put
      // the wrong view in a field.
      return new FormBinding((CoordinatorLayout) rootView, submitButton, checkBox, content,
          nameInput, emailInput, phoneInput, addressInput, cityInput, zipInput, photoFrame,
          dateFrame, headerText, nameLayout, emailLayout, phoneLayout, addressLayout, cityLayout,
          zipLayout, toolbar, footerText);
    }
    // getResourceName turns the id that was kept into its resource name for the message. For
    // example, if nameInput is absent, id still holds 2131362308 and that id's name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
