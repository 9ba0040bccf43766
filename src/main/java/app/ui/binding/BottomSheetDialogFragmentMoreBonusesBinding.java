/*
 * Wraps a bonus sheet's two text views under a LinearLayout root; bind finds second_text and
 * first_text by ID and passes them unchecked to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of the "more bonuses" sheet: a title and a text under it.
 */
public final class BottomSheetDialogFragmentMoreBonusesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView firstText;

  private BottomSheetDialogFragmentMoreBonusesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView secondText, @NonNull TextView firstText) {
    this.rootView = rootView;
    this.secondText = secondText;
    this.firstText = firstText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFragmentMoreBonusesBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right: the cast first, then second_text, then first_text,
    // matching the constructor's order of secondText before firstText.
    return new BottomSheetDialogFragmentMoreBonusesBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.second_text), rootView.findViewById(R.id.first_text));
  }
}
