/*
 * Gives typed access to the three_text layout, a LinearLayout root with three SimpleTextViews
 * under the ids phone, confidentiality and third_text. Both inflate overloads funnel into bind.
 * bind searches the root's descendants with ViewBindings.findChildViewById in that id order and
 * stops at the first null. The binding keeps only final references taken at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the three_text layout.
 */
public final class ThreeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTextView phone;

  @NonNull
  public final SimpleTextView confidentiality;

  @NonNull
  public final SimpleTextView thirdText;

  private ThreeTextBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleTextView phone,
      @NonNull SimpleTextView confidentiality,
      @NonNull SimpleTextView thirdText) {
    this.rootView = rootView;
    this.phone = phone;
    this.confidentiality = confidentiality;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.three_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root in both branches, because inflate was told not to attach
    // and so returned that root rather than parent.
    return bind(root);
  }

  @NonNull
  public static ThreeTextBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.phone;
      SimpleTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.confidentiality;
      SimpleTextView confidentiality = ViewBindings.findChildViewById(rootView, id);
      if (confidentiality == null) {
        break missingId;
      }

      id = R.id.third_text;
      SimpleTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups, so a missing text is reported before
      // a wrong root type.
      return new ThreeTextBinding((LinearLayout) rootView, phone, confidentiality, thirdText);
    }
    // Example: if phone is found but confidentiality is not, id still equals R.id.confidentiality
    // here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
