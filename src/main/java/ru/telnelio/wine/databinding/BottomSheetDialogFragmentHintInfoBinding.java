/*
 * Wraps the info sheet's views. bind casts the given root to LinearLayout, which throws
 * ClassCastException for any other root type, and the private constructor looks up the close view
 * and the two texts with findViewById. There is no inflate here, so the caller inflates the layout
 * and passes its root.
 */
package ru.telnelio.wine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of R.layout.layout_info_dialog: title, text and the close button of the info sheet.
 */
public final class BottomSheetDialogFragmentHintInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View close;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView firstText;

  /**
   * Each lookup runs once, so every field keeps pointing at the same view for the binding's
   * lifetime.
   */
  private BottomSheetDialogFragmentHintInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.close = rootView.findViewById(R.id.close);
    this.secondText = rootView.findViewById(R.id.second_text);
    this.firstText = rootView.findViewById(R.id.first_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFragmentHintInfoBinding bind(@NonNull View rootView) {
    return new BottomSheetDialogFragmentHintInfoBinding((LinearLayout) rootView);
  }
}
