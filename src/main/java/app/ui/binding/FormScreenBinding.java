/*
 * Binds a form screen, rooted in a ConstraintLayout, to typed fields for its list, buttons,
 * checkbox, text inputs and their layouts, labels, icon, guideline and an included footer section.
 * bind checks twenty-four child ids in ascending order and throws on the first one that is absent.
 * The footer view is passed on to FrameRootBinding.bind and kept as a nested binding.
 * contentLayout is not looked up at all but is the root view itself, so rootView, contentLayout
 * and getRoot() all refer to one object, and a successful bind leaves no field null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextInputEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class FormScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout optionsRow;

    /**
     * The same object as rootView and getRoot(): bind assigns the cast root instead of searching
     * for a child, so this is not a separate inner container.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextInputLayout zipLayout;

    /**
     * A nested binding built from the included footer view; callers reach the footer's children
     * through it rather than through this class.
     */
    @NonNull
    public final FrameRootBinding footerSection;

    @NonNull
    public final SimpleTextView hintText;

    @NonNull
    public final SimpleButton primaryButton;

    @NonNull
    public final TextInputLayout countryLayout;

    @NonNull
    public final SimpleButton secondaryButton;

    @NonNull
    public final TextInputLayout cityLayout;

    @NonNull
    public final SimpleTextInputEditText commentInput;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final SimpleTextInputEditText nameInput;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final SimpleTextView titleText;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final SimpleTextInputEditText addressInput;

    @NonNull
    public final SimpleTextInputEditText phoneInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final SimpleTextView subtitleText;

    @NonNull
    public final TextInputLayout surnameLayout;

    @NonNull
    public final SimpleTextInputEditText surnameInput;

    @NonNull
    public final SimpleTextInputEditText emailInput;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Parameters follow the field declaration order, not bind's lookup order; many neighbours
     * share a type (SimpleTextInputEditText, TextInputLayout, SimpleButton, SimpleTextView), so a
     * swapped argument still compiles and silently stores the wrong view.
     */
    private FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout optionsRow,
            @NonNull ConstraintLayout contentLayout, @NonNull TextInputLayout zipLayout,
            @NonNull FrameRootBinding footerSection, @NonNull SimpleTextView hintText,
            @NonNull SimpleButton primaryButton, @NonNull TextInputLayout countryLayout,
            @NonNull SimpleButton secondaryButton, @NonNull TextInputLayout cityLayout,
            @NonNull SimpleTextInputEditText commentInput, @NonNull Guideline guideline,
            @NonNull SimpleTextInputEditText nameInput, @NonNull TextView noticeText,
            @NonNull SimpleTextView titleText, @NonNull AppCompatCheckBox checkBox,
            @NonNull TextInputLayout emailLayout, @NonNull SimpleTextInputEditText addressInput,
            @NonNull SimpleTextInputEditText phoneInput, @NonNull TextInputLayout nameLayout,
            @NonNull SimpleTextView subtitleText, @NonNull TextInputLayout surnameLayout,
            @NonNull SimpleTextInputEditText surnameInput, @NonNull SimpleTextInputEditText emailInput,
            @NonNull AppCompatImageView iconView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.optionsRow = optionsRow;
        this.contentLayout = contentLayout;
        this.zipLayout = zipLayout;
        this.footerSection = footerSection;
        this.hintText = hintText;
        this.primaryButton = primaryButton;
        this.countryLayout = countryLayout;
        this.secondaryButton = secondaryButton;
        this.cityLayout = cityLayout;
        this.commentInput = commentInput;
        this.guideline = guideline;
        this.nameInput = nameInput;
        this.noticeText = noticeText;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.emailLayout = emailLayout;
        this.addressInput = addressInput;
        this.phoneInput = phoneInput;
        this.nameLayout = nameLayout;
        this.subtitleText = subtitleText;
        this.surnameLayout = surnameLayout;
        this.surnameInput = surnameInput;
        this.emailInput = emailInput;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a break it names the view that was not
        // found.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = 2131361880;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362008;
            SimpleButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131362041;
            SimpleButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131362099;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // findChildViewById searches only descendants, so the root is cast directly rather
            // than looked up. Because this cast comes before the remaining lookups, a root that is
            // not a ConstraintLayout fails here with ClassCastException even if later views are
            // also missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = 2131362277;
            SimpleTextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = 2131362278;
            SimpleTextInputEditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = 2131362279;
            SimpleTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = 2131362282;
            SimpleTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = 2131362286;
            SimpleTextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = 2131362325;
            SimpleTextInputEditText surnameInput = ViewBindings.findChildViewById(rootView, id);
            if (surnameInput == null) {
                break missingId;
            }

            id = 2131362438;
            TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = 2131362451;
            // Found as a plain View so that a missing footer is reported with this method's own
            // message before the nested bind runs.
            View footerSection__ = ViewBindings.findChildViewById(rootView, id);
            if (footerSection__ == null) {
                break missingId;
            }
            // Exceptions from FrameRootBinding.bind are not caught and propagate straight out of
            // this method.
            FrameRootBinding footerSection = FrameRootBinding.bind(footerSection__);

            id = 2131362524;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131362705;
            TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            id = 2131362714;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = 2131362725;
            LinearLayout optionsRow = ViewBindings.findChildViewById(rootView, id);
            if (optionsRow == null) {
                break missingId;
            }

            id = 2131362946;
            // A Guideline is a view in the hierarchy, so it is found the same way as the visible
            // widgets, and its absence also fails the bind.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = 2131363443;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = 2131363444;
            TextInputLayout surnameLayout = ViewBindings.findChildViewById(rootView, id);
            if (surnameLayout == null) {
                break missingId;
            }

            id = 2131363495;
            TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
            if (zipLayout == null) {
                break missingId;
            }

            id = 2131363576;
            TextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = 2131363643;
            SimpleTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131363644;
            SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363703;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Repeats the root cast from the contentLayout step, which has already succeeded by
            // this point.
            return new FormScreenBinding((ConstraintLayout) rootView, recyclerView, optionsRow, contentLayout,
                    zipLayout, footerSection, hintText, primaryButton, countryLayout, secondaryButton, cityLayout,
                    commentInput, guideline, nameInput, noticeText, titleText, checkBox, emailLayout,
                    addressInput, phoneInput, nameLayout, subtitleText, surnameLayout, surnameInput,
                    emailInput, iconView);
        }
        // For instance, if every view is present except the zip layout, all lookups up to the
        // surname layout succeed, the zip lookup breaks out, and the message names the zip
        // layout's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
