package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds a LinearLayout root holding a RelativeLayout row and four text views inflated from
 * R.layout.fourvae_value.
 */
public final class FourValueBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTextView detailText;

  @NonNull
  public final SimpleTextView labelText;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final SimpleTextView statusText;

  @NonNull
  public final SimpleTextView valueText;

  /**
   * Four SimpleTextView parameters run in this order: label, value, detail, status. The call in
   * bind must keep this order, since any swap compiles.
   */
  private FourValueBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout row,
      @NonNull SimpleTextView labelText, @NonNull SimpleTextView valueText,
      @NonNull SimpleTextView detailText, @NonNull SimpleTextView statusText) {
    this.rootView = rootView;
    this.row = row;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourValueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fourvae_value, parent, false);
    // Adding after inflating means a bind failure leaves the view attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourValueBinding bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.row;
      RelativeLayout row = ChildViews.find(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.label_text;
      SimpleTextView labelText = ChildViews.find(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      SimpleTextView valueText = ChildViews.find(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      SimpleTextView detailText = ChildViews.find(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.status_text;
      SimpleTextView statusText = ChildViews.find(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found. A root of another type throws
      // ClassCastException instead of the missing-id error.
      return new FourValueBinding((LinearLayout) rootView, row, labelText, valueText, detailText,
          statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
