/*
 * Wraps an included footer with a LinearLayout root and one text view. bind checks that the text
 * exists and throws NullPointerException with its resource name if it does not.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding of an included footer: a LinearLayout holding one text.
 */
public final class LinearLayoutBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTextView footerText;

  private LinearLayoutBinding2(@NonNull LinearLayout rootView, @NonNull SimpleTextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutBinding2 bind(@NonNull View rootView) {
    // Only one view is required, so a plain check replaces the labeled-block pattern the other
    // bindings use.
    int id = R.id.footerText;
    SimpleTextView footerText = ViewBindings.findChildViewById(rootView, id);
    if (footerText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout; the text was found among its descendants, not as the root
    // itself.
    return new LinearLayoutBinding2((LinearLayout) rootView, footerText);
  }
}
