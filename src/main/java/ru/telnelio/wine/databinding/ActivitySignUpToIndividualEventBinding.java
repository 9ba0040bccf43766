/*
 * Gives typed access to the form in R.layout.activity_sign_up_to_individual_event, rooted at a
 * LinearLayout. inflate creates the views and passes the root to bind. bind looks up sixteen views
 * in layout order: the toolbar, six pairs of input layout and edit text, a check box, a text view
 * and a button. A binding is built only after every lookup succeeds; the first missing id ends the
 * search with an exception naming it.
 */
package ru.telnelio.wine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the individual tasting request form: toolbar, the six fields in their input layouts, the consent check and the send button.
 */
public final class ActivitySignUpToIndividualEventBinding implements ViewBinding {
    /**
     * Returned by getRoot as the LinearLayout that bind cast the root to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * TextInputLayout is the Material wrapper that shows hint, error or helper text. The edit text
     * it wraps is a separate field (etStore here), so text is read from the edit text while hint
     * and error text belong to the layout.
     */
    @NonNull
    public final TextInputLayout tilStore;

    @NonNull
    public final TextInputEditText etStore;

    @NonNull
    public final TextInputLayout tilDate;

    @NonNull
    public final TextInputEditText etDate;

    @NonNull
    public final TextInputLayout tilName;

    /**
     * Unlike etStore, etDate and etPhone, the name, count and comment edit texts are named
     * nameInput, cntInput and commentInput, matching R.id.nameInput, R.id.cntInput and
     * R.id.commentInput.
     */
    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout tilPhone;

    @NonNull
    public final TextInputEditText etPhone;

    @NonNull
    public final TextInputLayout tilCnt;

    @NonNull
    public final TextInputEditText cntInput;

    @NonNull
    public final TextInputLayout tilComment;

    @NonNull
    public final TextInputEditText commentInput;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final SimpleTextView tvPrivacyPolicyAndTerms;

    /**
     * bind assigns the found view to a SimpleButton variable, so a layout that declares another
     * class under R.id.btnSingUp fails there with ClassCastException.
     */
    @NonNull
    public final SimpleButton btnSingUp;

    /**
     * Parameter order must match the call in bind. Many parameters share a type, so swapping two
     * would still compile and store the wrong views.
     */
    private ActivitySignUpToIndividualEventBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextInputLayout tilStore, @NonNull TextInputEditText etStore, @NonNull TextInputLayout tilDate, @NonNull TextInputEditText etDate, @NonNull TextInputLayout tilName, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout tilPhone, @NonNull TextInputEditText etPhone, @NonNull TextInputLayout tilCnt, @NonNull TextInputEditText cntInput, @NonNull TextInputLayout tilComment, @NonNull TextInputEditText commentInput, @NonNull CheckBox checkBox, @NonNull SimpleTextView tvPrivacyPolicyAndTerms, @NonNull SimpleButton btnSingUp) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilStore = tilStore;
        this.etStore = etStore;
        this.tilDate = tilDate;
        this.etDate = etDate;
        this.tilName = tilName;
        this.nameInput = nameInput;
        this.tilPhone = tilPhone;
        this.etPhone = etPhone;
        this.tilCnt = tilCnt;
        this.cntInput = cntInput;
        this.tilComment = tilComment;
        this.commentInput = commentInput;
        this.checkBox = checkBox;
        this.tvPrivacyPolicyAndTerms = tvPrivacyPolicyAndTerms;
        this.btnSingUp = btnSingUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignUpToIndividualEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater still returns the new root, which bind needs;
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_sign_up_to_individual_event, parent, false);
        if (attachToParent) {
            // parent must be non-null when attaching; the root is added as its last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignUpToIndividualEventBinding bind(@NonNull View rootView) {
        int id;
        // Every miss breaks out of this block with id still naming the view just searched for. For
        // example, if the toolbar and tilStore are found but etStore is not, the error names
        // etStore and the other thirteen lookups are skipped.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // id is reassigned before each lookup; without this the error below would name the
            // previous view.
            id = R.id.tilStore;
            TextInputLayout tilStore = ViewBindings.findChildViewById(rootView, id);
            if (tilStore == null) {
                break missingId;
            }

            id = R.id.etStore;
            TextInputEditText etStore = ViewBindings.findChildViewById(rootView, id);
            if (etStore == null) {
                break missingId;
            }

            id = R.id.tilDate;
            TextInputLayout tilDate = ViewBindings.findChildViewById(rootView, id);
            if (tilDate == null) {
                break missingId;
            }

            id = R.id.etDate;
            TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
            if (etDate == null) {
                break missingId;
            }

            id = R.id.tilName;
            TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
            if (tilName == null) {
                break missingId;
            }

            id = R.id.nameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.tilPhone;
            TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
            if (tilPhone == null) {
                break missingId;
            }

            id = R.id.etPhone;
            TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.tilCnt;
            TextInputLayout tilCnt = ViewBindings.findChildViewById(rootView, id);
            if (tilCnt == null) {
                break missingId;
            }

            id = R.id.cntInput;
            TextInputEditText cntInput = ViewBindings.findChildViewById(rootView, id);
            if (cntInput == null) {
                break missingId;
            }

            id = R.id.tilComment;
            TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, id);
            if (tilComment == null) {
                break missingId;
            }

            id = R.id.commentInput;
            TextInputEditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicyAndTerms;
            SimpleTextView tvPrivacyPolicyAndTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicyAndTerms == null) {
                break missingId;
            }

            id = R.id.btnSingUp;
            SimpleButton btnSingUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSingUp == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the cast needs the root to be a
            // LinearLayout.
            return new ActivitySignUpToIndividualEventBinding((LinearLayout) rootView, toolbar, tilStore, etStore, tilDate, etDate, tilName, nameInput, tilPhone, etPhone, tilCnt, cntInput, tilComment, commentInput, checkBox, tvPrivacyPolicyAndTerms, btnSingUp);
        }
        // getResourceName returns the full name in package:type/entry form, so a missing checkBox
        // gives a message ending in :id/checkBox.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view therefore fails when bind runs, not later through a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
