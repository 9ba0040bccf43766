/*
 * Typed holder for the event sign-up form. inflate builds fragment_sign_up_to_event, and bind
 * looks up the nine required children in a fixed order, throwing a NullPointerException that names
 * the first one missing. The root fills two fields: getRoot returns it, and layoutMain is the same
 * LinearLayout, because bind passes rootView for both.
 */
package ru.telnelio.wine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the event sign-up sheet: the form fields, the consent check with its linked text and the submit button.
 */
public final class FragmentSignUpToEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root returned by getRoot, not a separate child, so any change made
     * through one shows on the other.
     */
    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final SimpleEditText nameInput;

    @NonNull
    public final SimpleEditText lastnameInput;

    @NonNull
    public final SimpleEditText etPhone;

    @NonNull
    public final SimpleEditText emailInput;

    @NonNull
    public final SimpleEditText countInput;

    @NonNull
    public final SimpleEditText promoInput;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final SimpleTextView tvPrivacyPolicyAndTerms;

    @NonNull
    public final SimpleButton bnt;

    /**
     * Parameter order matters: rootView comes first and layoutMain second, then the nine children
     * in lookup order.
     */
    private FragmentSignUpToEventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain, @NonNull SimpleEditText nameInput, @NonNull SimpleEditText lastnameInput, @NonNull SimpleEditText etPhone, @NonNull SimpleEditText emailInput, @NonNull SimpleEditText countInput, @NonNull SimpleEditText promoInput, @NonNull CheckBox checkBox, @NonNull SimpleTextView tvPrivacyPolicyAndTerms, @NonNull SimpleButton bnt) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
        this.nameInput = nameInput;
        this.lastnameInput = lastnameInput;
        this.etPhone = etPhone;
        this.emailInput = emailInput;
        this.countInput = countInput;
        this.promoInput = promoInput;
        this.checkBox = checkBox;
        this.tvPrivacyPolicyAndTerms = tvPrivacyPolicyAndTerms;
        this.bnt = bnt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignUpToEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params during inflation without attaching; addView attaches the
        // root only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sign_up_to_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignUpToEventBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.nameInput;
            // Lookups search only rootView's descendants, so layoutMain, which is the root itself,
            // is never looked up or checked.
            SimpleEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.lastnameInput;
            SimpleEditText lastnameInput = ViewBindings.findChildViewById(rootView, id);
            if (lastnameInput == null) {
                break missingId;
            }

            id = R.id.etPhone;
            SimpleEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.emailInput;
            SimpleEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.countInput;
            SimpleEditText countInput = ViewBindings.findChildViewById(rootView, id);
            if (countInput == null) {
                break missingId;
            }

            id = R.id.promoInput;
            SimpleEditText promoInput = ViewBindings.findChildViewById(rootView, id);
            if (promoInput == null) {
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

            id = R.id.bnt;
            SimpleButton bnt = ViewBindings.findChildViewById(rootView, id);
            if (bnt == null) {
                break missingId;
            }

            // rootView is cast twice, once for the root and once for layoutMain. A root that is
            // not a LinearLayout throws ClassCastException before the binding exists.
            return new FragmentSignUpToEventBinding((LinearLayout) rootView, (LinearLayout) rootView, nameInput, lastnameInput, etPhone, emailInput, countInput, promoInput, checkBox, tvPrivacyPolicyAndTerms, bnt);
        }
        // Example: a layout without checkBox passes the six edit fields, breaks with id equal to
        // R.id.checkBox, and the message ends with that resource's full name, of the form
        // package:id/checkBox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
