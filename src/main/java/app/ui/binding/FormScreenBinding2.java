/*
 * Binds a form laid out under a FrameLayout root and exposes fifteen required children: buttons, a
 * checkbox, text inputs with their TextInputLayouts, containers and a text view. bind looks them
 * up in a fixed order, stops at the first one absent and throws with its resource name. The child
 * found under 2131362451 is not kept as a view; it is passed to FrameRootBinding.bind, and that
 * nested binding is stored instead. bind is the only factory method, so callers supply an already
 * inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextInputEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * View binding for a form layout with a {@link FrameLayout} root.
 */
public final class FormScreenBinding2 implements ViewBinding {
    /**
     * Returned by getRoot; cast from the View given to bind only after all fifteen lookups
     * succeed.
     */
    private final FrameLayout rootView;

    public final SimpleButton negativeButton;

    public final SimpleButton positiveButton;

    public final AppCompatCheckBox checkBox;

    public final SimpleButton submitButton;

    public final SimpleTextInputEditText emailInput;

    public final SimpleTextInputEditText passwordInput;

    /**
     * A nested binding built from the child under 2131362451; ListScreenBinding builds its header
     * field from the same ID in the same way.
     */
    public final FrameRootBinding toolbarFrameRoot;

    public final LinearLayout linearLayout;

    public final LinearLayout linearLayout2;

    public final ConstraintLayout constraintLayout;

    public final TextInputLayout emailLayout;

    public final SimpleTextInputEditText simpleTextInputEdit;

    /**
     * txtInLayout receives the view found under 2131362985 and txtInputLayout the one under
     * 2131363497, so keep the two apart by ID.
     */
    public final TextInputLayout txtInLayout;

    public final TextInputLayout txtInputLayout;

    public final SimpleTextView simpleTextView;

    /**
     * Parameters are positional, and several share a type: three SimpleButtons, three
     * SimpleTextInputEditTexts and three TextInputLayouts. The call in bind must therefore keep
     * this exact order.
     */
    private FormScreenBinding2(FrameLayout rootView, SimpleButton negativeButton, SimpleButton positiveButton,
                               AppCompatCheckBox checkBox, SimpleButton submitButton, SimpleTextInputEditText emailInput,
                               SimpleTextInputEditText passwordInput, FrameRootBinding toolbarFrameRoot,
                               LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout,
                               TextInputLayout emailLayout, SimpleTextInputEditText simpleTextInputEdit,
                               TextInputLayout txtInLayout, TextInputLayout txtInputLayout, SimpleTextView simpleTextView) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.checkBox = checkBox;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.toolbarFrameRoot = toolbarFrameRoot;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.constraintLayout = constraintLayout;
        this.emailLayout = emailLayout;
        this.simpleTextInputEdit = simpleTextInputEdit;
        this.txtInLayout = txtInLayout;
        this.txtInputLayout = txtInputLayout;
        this.simpleTextView = simpleTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the child views of {@code rootView}; throws if a required child view is missing.
     */
    public static FormScreenBinding2 bind(View rootView) {
        int id;
        // Each failed lookup breaks here to the shared error path with id still set to the ID just
        // tried.
        missingId: {
            id = 2131361996;
            SimpleButton negativeButton = ViewBindings.findChildViewById(rootView, 2131361996);
            if (negativeButton == null) {
                break missingId;
            }
            id = 2131362026;
            SimpleButton positiveButton = ViewBindings.findChildViewById(rootView, 2131362026);
            if (positiveButton == null) {
                break missingId;
            }
            id = 2131362097;
            AppCompatCheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, 2131362097);
            if (rememberCheckBox == null) {
                break missingId;
            }
            id = 2131362305;
            SimpleButton submit = ViewBindings.findChildViewById(rootView, 2131362305);
            if (submit == null) {
                break missingId;
            }
            id = 2131362312;
            SimpleTextInputEditText loginEmailInput = ViewBindings.findChildViewById(rootView, 2131362312);
            if (loginEmailInput == null) {
                break missingId;
            }
            id = 2131362313;
            SimpleTextInputEditText loginPasswordInput = ViewBindings.findChildViewById(rootView, 2131362313);
            if (loginPasswordInput == null) {
                break missingId;
            }
            id = 2131362451;
            View toolbar = ViewBindings.findChildViewById(rootView, 2131362451);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only after the null check above, so the nested bind is never handed null; id
            // moves on only after it returns.
            FrameRootBinding toolbarFrameRoot = FrameRootBinding.bind(toolbar);
            id = 2131362683;
            LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, 2131362683);
            if (inputContainer == null) {
                break missingId;
            }
            id = 2131362701;
            LinearLayout buttonsInputLayout = ViewBindings.findChildViewById(rootView, 2131362701);
            if (buttonsInputLayout == null) {
                break missingId;
            }
            id = 2131362724;
            ConstraintLayout animationInputLayout = ViewBindings.findChildViewById(rootView, 2131362724);
            if (animationInputLayout == null) {
                break missingId;
            }
            id = 2131362733;
            TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, 2131362733);
            if (emailInputLayout == null) {
                break missingId;
            }
            id = 2131362983;
            // Stored in the field simpleTextInputEdit, one of three edit texts of the same type
            // alongside emailInput and passwordInput.
            SimpleTextInputEditText loginPasswordRepeat = ViewBindings.findChildViewById(rootView, 2131362983);
            if (loginPasswordRepeat == null) {
                break missingId;
            }
            id = 2131362985;
            TextInputLayout repeatPasswordInputLayout = ViewBindings.findChildViewById(rootView, 2131362985);
            if (repeatPasswordInputLayout == null) {
                break missingId;
            }
            id = 2131363497;
            TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, 2131363497);
            if (passwordInputLayout == null) {
                break missingId;
            }
            id = 2131363703;
            SimpleTextView description = ViewBindings.findChildViewById(rootView, 2131363703);
            if (description == null) {
                break missingId;
            }

            // Locals map to fields by position: rememberCheckBox to checkBox, submit to
            // submitButton, loginEmailInput to emailInput, inputContainer to linearLayout,
            // buttonsInputLayout to linearLayout2, animationInputLayout to constraintLayout,
            // emailInputLayout to emailLayout, loginPasswordRepeat to simpleTextInputEdit,
            // repeatPasswordInputLayout to txtInLayout, passwordInputLayout to txtInputLayout and
            // description to simpleTextView.
            return new FormScreenBinding2((FrameLayout) rootView, negativeButton, positiveButton, rememberCheckBox,
                    submit, loginEmailInput, loginPasswordInput, toolbarFrameRoot, inputContainer, buttonsInputLayout,
                    animationInputLayout, emailInputLayout, loginPasswordRepeat, repeatPasswordInputLayout, passwordInputLayout,
                    description);
        }
        // Example: every lookup passes until 2131363497 returns null, so id still holds that value
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
