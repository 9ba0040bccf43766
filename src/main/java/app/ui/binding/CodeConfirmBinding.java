/*
 * Binds a code-confirmation layout, whose root is a ConstraintLayout, to typed fields for its
 * buttons, code entry, text inputs, input layouts, labels and containers. bind looks up each view
 * by resource id in ascending id order, and the first one missing ends the search with a
 * NullPointerException that names it. One child, the header section, is an included layout: its
 * view is found here and then handed to FrameRootBinding.bind, and the resulting nested binding is
 * stored in place of the raw view. The private constructor runs only after every lookup succeeds,
 * so all fields are non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jakode.verifycodeedittext.VerifyCodeEditText;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextInputEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CodeConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleButton confirmButton;

    @NonNull
    public final SimpleButton resendButton;

    @NonNull
    public final VerifyCodeEditText codeInput;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final SimpleTextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final SimpleTextView errorText;

    @NonNull
    public final LinearLayout footerRow;

    /**
     * Holds a nested binding rather than a View, so callers reach the header's own children
     * through this field; it is built by FrameRootBinding.bind from the view found under the
     * header id.
     */
    @NonNull
    public final FrameRootBinding headerSection;

    @NonNull
    public final SimpleTextView hintText;

    @NonNull
    public final SimpleTextInputEditText nameInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final SimpleTextInputEditText phoneInput;

    @NonNull
    public final TextInputLayout repeatPasswordLayout;

    @NonNull
    public final SimpleTextView subtitleText;

    @NonNull
    public final SimpleTextView titleText;

    /**
     * Parameters follow bind's lookup order, not field order; several neighbours share a type
     * (three SimpleTextInputEditText, three TextInputLayout, four SimpleTextView), so swapped
     * arguments would still compile and bind the wrong views.
     */
    private CodeConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleButton confirmButton,
            @NonNull SimpleButton resendButton, @NonNull VerifyCodeEditText codeInput,
            @NonNull SimpleTextInputEditText nameInput, @NonNull SimpleTextInputEditText phoneInput,
            @NonNull SimpleTextInputEditText emailInput, @NonNull FrameRootBinding headerSection,
            @NonNull LinearLayout buttonRow, @NonNull LinearLayout footerRow,
            @NonNull ConstraintLayout contentContainer, @NonNull TextInputLayout passwordLayout,
            @NonNull TextInputLayout repeatPasswordLayout, @NonNull TextInputLayout emailLayout,
            @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText,
            @NonNull SimpleTextView hintText, @NonNull SimpleTextView errorText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.resendButton = resendButton;
        this.codeInput = codeInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.headerSection = headerSection;
        this.buttonRow = buttonRow;
        this.footerRow = footerRow;
        this.contentContainer = contentContainer;
        this.passwordLayout = passwordLayout;
        this.repeatPasswordLayout = repeatPasswordLayout;
        this.emailLayout = emailLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodeConfirmBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw can name whichever lookup failed; each step
        // overwrites it before searching.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = 2131362020;
            SimpleButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131362021;
            SimpleButton resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }

            id = 2131362309;
            // The lookup matches only the id; a view of a different class registered under this id
            // would fail with ClassCastException at this assignment rather than reaching the null
            // check.
            VerifyCodeEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = 2131362313;
            SimpleTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = 2131362318;
            SimpleTextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = 2131362319;
            SimpleTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = 2131362451;
            // Found first as a plain View so the null check can report the header's own id; only a
            // view that exists is passed to the nested bind.
            View headerSection__ = ViewBindings.findChildViewById(rootView, id);
            if (headerSection__ == null) {
                break missingId;
            }
            // Any exception thrown by FrameRootBinding.bind is not caught here and leaves this
            // method directly; the missing-id message at the end covers only this method's own
            // lookups.
            FrameRootBinding headerSection = FrameRootBinding.bind(headerSection__);

            id = 2131362701;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = 2131362732;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            id = 2131362757;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = 2131363497;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = 2131363499;
            TextInputLayout repeatPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (repeatPasswordLayout == null) {
                break missingId;
            }

            id = 2131363500;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = 2131363679;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363694;
            SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363702;
            SimpleTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131363703;
            SimpleTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // The ConstraintLayout cast on the root is the last check; a root of any other type
            // throws ClassCastException here after all children were found.
            return new CodeConfirmBinding((ConstraintLayout) rootView, confirmButton, resendButton, codeInput,
                    nameInput, phoneInput, emailInput, headerSection, buttonRow, footerRow, contentContainer,
                    passwordLayout, repeatPasswordLayout, emailLayout, titleText, subtitleText, hintText,
                    errorText);
        }
        // For example, if both buttons are found but the code input lookup returns null, the break
        // leaves id at the code input's id, and getResourceName turns it into the readable
        // resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
