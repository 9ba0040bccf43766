/*
 * Gives typed access to the fourvae_value layout: a LinearLayout root holding a content
 * LinearLayout and four SimpleTextViews. Both inflate overloads end in bind. bind calls
 * ViewBindings.findChildViewById for layout_content, status_text, detail_text, label_text and
 * value_text in that order and stops at the first one that returns null. Every reference is final
 * and set once in the private constructor.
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
 * Binding for the fourvae_value layout.
 */
public final class FourValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final SimpleTextView statusText;

  @NonNull
  public final SimpleTextView detailText;

  @NonNull
  public final SimpleTextView labelText;

  @NonNull
  public final SimpleTextView valueText;

  private FourValueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent,
      @NonNull SimpleTextView statusText,
      @NonNull SimpleTextView detailText,
      @NonNull SimpleTextView labelText,
      @NonNull SimpleTextView valueText) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.statusText = statusText;
    this.detailText = detailText;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to take layout params from, and because
    // attachToParent is false nothing is added anywhere; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching happens below with addView so that the value
    // returned here is the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fourvae_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourValueBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.status_text;
      SimpleTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      SimpleTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.label_text;
      SimpleTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      SimpleTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root is cast to LinearLayout, which
      // throws ClassCastException if the layout's root is some other type.
      return new FourValueBinding((LinearLayout) rootView, layoutContent, statusText, detailText, labelText, valueText);
    }
    // Reached only through a break, so id holds the first missing child. For example, if
    // layout_content exists but status_text does not, id is R.id.status_text and getResourceName
    // gives a name of the form package:id/status_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
