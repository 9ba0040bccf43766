package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds an input field, its TextInputLayout and a divider under a FrameLayout root. All three
 * children are required.
 */
public final class TextInputFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final View divider;

  private TextInputFormBinding(@NonNull FrameLayout root, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout, @NonNull View divider) {
    this.root = root;
    this.input = input;
    this.inputLayout = inputLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(2131558918, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputFormBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // Lookups run in this fixed order and the first absent view ends the block. Only that ID
    // reaches the error, and later views are not checked.
    missingId: {
      TextInputEditText input = ViewBindings.findChildViewById(rootView, 2131362270);
      if (input == null) {
        id = 2131362270;
        break missingId;
      }

      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, 2131363042);
      if (inputLayout == null) {
        id = 2131363042;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, 2131363421);
      if (divider == null) {
        id = 2131363421;
        break missingId;
      }

      return new TextInputFormBinding((FrameLayout) rootView, input, inputLayout, divider);
    }
    // If the ID is missing, the error message is built from its resource name. The failure is
    // thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
