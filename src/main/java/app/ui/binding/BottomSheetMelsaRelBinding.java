/*
 * Wraps an inflated bottom_sheet_question_star layout and exposes its two text views and its
 * button as fields, so callers reach them without repeated lookups. The inflate method builds the
 * view and passes it to bind, and a caller that already has the view calls bind directly. Both
 * paths end in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/** Binding of the question-star sheet: title, text and the rate button. */
public final class BottomSheetMelsaRelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button rateOrder;

  private BottomSheetMelsaRelBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull Button rateOrder) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.rateOrder = rateOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMelsaRelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout parameters, and attaching
    // happens separately below. A true attachToParent with a null parent therefore throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.bottom_sheet_question_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMelsaRelBinding bind(@NonNull View rootView) {
    return new BottomSheetMelsaRelBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.subtitle_text),
        rootView.findViewById(R.id.title_text),
        rootView.findViewById(R.id.rate_order));
  }
}
