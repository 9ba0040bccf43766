/*
 * Gives typed access to a receipt report sheet under a LinearLayout root: two step containers, an
 * email field, a consent box, a terms text, a send button and an OK button. inflate creates the
 * layout detached, adds it to parent when asked and then calls bind. bind finds all seven views by
 * ID without checks and hands them to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/** Binding of the report-on-receipt sheet: the email form with the consent box, and the success step. */
public final class BottomSheetDialogFragmentReportOnReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The container found under ll_first_step; llSecondStep is a separate container, and nothing
   * here switches between the two.
   */
  @NonNull
  public final LinearLayout llFirstStep;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvPrivacyPolicyAndTerms;

  @NonNull
  public final Button rorButtonSend;

  @NonNull
  public final LinearLayout llSecondStep;

  @NonNull
  public final Button rordButtonOk;

  private BottomSheetDialogFragmentReportOnReceiptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFirstStep, @NonNull EditText inputField, @NonNull CheckBox checkBox, @NonNull TextView tvPrivacyPolicyAndTerms, @NonNull Button rorButtonSend, @NonNull LinearLayout llSecondStep, @NonNull Button rordButtonOk) {
    this.rootView = rootView;
    this.llFirstStep = llFirstStep;
    this.inputField = inputField;
    this.checkBox = checkBox;
    this.tvPrivacyPolicyAndTerms = tvPrivacyPolicyAndTerms;
    this.rorButtonSend = rorButtonSend;
    this.llSecondStep = llSecondStep;
    this.rordButtonOk = rordButtonOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFragmentReportOnReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done below, so bind always
    // runs on the sheet's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_report_on_receipt, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFragmentReportOnReceiptBinding bind(@NonNull View rootView) {
    // The lookups use findViewById over the whole tree and store whatever comes back, so a missing
    // ID gives a null field rather than an exception.
    return new BottomSheetDialogFragmentReportOnReceiptBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.ll_first_step),
        rootView.findViewById(R.id.input_field),
        rootView.findViewById(R.id.check_box),
        rootView.findViewById(R.id.tv_privacy_policy_and_terms),
        rootView.findViewById(R.id.ror_button_send),
        rootView.findViewById(R.id.ll_second_step),
        rootView.findViewById(R.id.rord_button_ok));
  }
}
