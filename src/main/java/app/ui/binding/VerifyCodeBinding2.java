/*
 * Binds a layout with a code input, an included status block, and title, message, timer and resend
 * texts under a ConstraintLayout root. Only bind is offered. It looks up six children in order,
 * wraps the included root with FrameRootBinding, and throws a NullPointerException naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jakode.verifycodeedittext.VerifyCodeEditText;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class VerifyCodeBinding2 implements ViewBinding {
  public final VerifyCodeEditText codeInput;

  public final SimpleTextView messageText;

  public final SimpleTextView resendText;

  private final ConstraintLayout root;

  public final FrameRootBinding statusInclude;

  public final SimpleTextView timerText;

  public final SimpleTextView titleText;

  private VerifyCodeBinding2(@NonNull ConstraintLayout root, @NonNull VerifyCodeEditText codeInput,
      @NonNull FrameRootBinding statusInclude, @NonNull SimpleTextView titleText,
      @NonNull SimpleTextView messageText, @NonNull SimpleTextView timerText,
      @NonNull SimpleTextView resendText) {
    this.root = root;
    this.codeInput = codeInput;
    this.statusInclude = statusInclude;
    this.titleText = titleText;
    this.messageText = messageText;
    this.timerText = timerText;
    this.resendText = resendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VerifyCodeBinding2 bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Order decides the reported ID. For example, with statusInclude and resendText both missing,
    // statusInclude is named.
    missingId: {
      id = R.id.codeInput;
      VerifyCodeEditText codeInput = ViewBindings.findChildViewById(rootView, R.id.codeInput);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.statusInclude;
      // The include root is found as a plain View and wrapped only after the null check, so its
      // absence is reported under statusInclude.
      View statusInclude = ViewBindings.findChildViewById(rootView, R.id.statusInclude);
      if (statusInclude == null) {
        break missingId;
      }
      FrameRootBinding binding_statusInclude = FrameRootBinding.bind(statusInclude);

      // titleText is read from the codeTitleText ID.
      id = R.id.codeTitleText;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, R.id.codeTitleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      SimpleTextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.timerText;
      SimpleTextView timerText = ViewBindings.findChildViewById(rootView, R.id.timerText);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.resendText;
      SimpleTextView resendText = ViewBindings.findChildViewById(rootView, R.id.resendText);
      if (resendText == null) {
        break missingId;
      }

      // titleText, messageText, timerText and resendText share a type, so their order here must
      // match the constructor or the fields cross silently. The root must be a ConstraintLayout
      // for this cast to succeed.
      return new VerifyCodeBinding2((ConstraintLayout) rootView, codeInput, binding_statusInclude, titleText, messageText, timerText, resendText);
    }
    // The id held at the break is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
