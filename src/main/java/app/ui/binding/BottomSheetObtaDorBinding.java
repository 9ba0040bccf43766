/*
 * Holds the root of an already inflated bottom_sheet_taste_description view and its two text
 * views. bind only casts the root, and the constructor itself finds body_text and title_text, so
 * there is no inflate step here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of R.layout.bottom_sheet_taste_description: a title over a text.
 */
public final class BottomSheetObtaDorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  private BottomSheetObtaDorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.bodyText = rootView.findViewById(R.id.body_text);
    this.titleText = rootView.findViewById(R.id.title_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetObtaDorBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    return new BottomSheetObtaDorBinding((LinearLayout) rootView);
  }
}
