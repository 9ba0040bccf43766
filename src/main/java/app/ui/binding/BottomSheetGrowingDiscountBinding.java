/*
 * Gives typed access to a growing discount sheet's texts, picture and button under a LinearLayout
 * root. inflate creates the layout detached, attaches it to parent when requested and calls bind.
 * bind finds the five views by ID and passes them unchecked to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/** Binding of the growing discount sheet: title, picture, texts and the link button. */
public final class BottomSheetGrowingDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView ivGrowingDiscount;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button showAll;

  /**
   * Three parameters are TextView, so swapping secondaryText, primaryText or label in a call
   * compiles but binds the wrong views.
   */
  private BottomSheetGrowingDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView secondaryText, @NonNull ImageView ivGrowingDiscount, @NonNull TextView primaryText, @NonNull TextView label, @NonNull Button showAll) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
    this.ivGrowingDiscount = ivGrowingDiscount;
    this.primaryText = primaryText;
    this.label = label;
    this.showAll = showAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGrowingDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned root is the sheet itself; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.bottom_sheet_growing_discount, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGrowingDiscountBinding bind(@NonNull View rootView) {
    // Argument order follows the constructor: secondary_text, iv_growing_discount, primary_text,
    // label, show_all. findViewById results are stored as returned, so a missing ID gives a null
    // field.
    return new BottomSheetGrowingDiscountBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.secondary_text),
        rootView.findViewById(R.id.iv_growing_discount),
        rootView.findViewById(R.id.primary_text),
        rootView.findViewById(R.id.label),
        rootView.findViewById(R.id.show_all));
  }
}
