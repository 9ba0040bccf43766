package app.ui.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Form layout under a ConstraintLayout root. It holds two text inputs with their TextInputLayout
 * wrappers, a switch, a guideline, a list and two text views.
 */
public final class InputFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText emailInput;

    /**
     * This is the platform android.widget.Switch. A layout using another switch class makes the
     * lookup's assignment throw ClassCastException.
     */
    @NonNull
    public final Switch enabledSwitch;

    @NonNull
    public final TextView hintText;

    /**
     * A Guideline positions other views and draws nothing. It is still required, so removing it
     * from the layout breaks bind.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final RecyclerView listView;

    /**
     * nameInput and nameLayout are separate fields. This binding does not check that one lies
     * inside the other.
     */
    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextView errorText;

    private InputFormBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final TextInputEditText nameInput,
        @NonNull final TextInputEditText emailInput,
        @NonNull final Switch enabledSwitch,
        @NonNull final TextView hintText,
        @NonNull final Guideline guideline,
        @NonNull final RecyclerView listView,
        @NonNull final TextInputLayout nameLayout,
        @NonNull final TextInputLayout emailLayout,
        @NonNull final TextView errorText) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.enabledSwitch = enabledSwitch;
        this.hintText = hintText;
        this.guideline = guideline;
        this.listView = listView;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Runs ten lookups in ascending ID order. The first missing view ends the search and is named
     * in the NullPointerException. Only a complete binding is returned.
     */
    @NonNull
    public static InputFormBinding bind(@NonNull final View rootView) {
        // Set before every lookup so the thrown message matches the view that failed.
        int id;
        missingId: {
            id = 2131362314;
            final TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, 2131362314);
            if (nameInput != null) {
                id = 2131362324;
                final TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, 2131362324);
                if (emailInput != null) {
                    id = 2131362411;
                    final Switch enabledSwitch = ViewBindings.findChildViewById(rootView, 2131362411);
                    if (enabledSwitch != null) {
                        id = 2131362445;
                        final TextView hintText = ViewBindings.findChildViewById(rootView, 2131362445);
                        if (hintText != null) {
                            id = 2131362474;
                            final Guideline guideline = ViewBindings.findChildViewById(rootView, 2131362474);
                            if (guideline != null) {
                                id = 2131362578;
                                // Same ID as the recycler view in ToolbarListBinding. Each lookup
                                // is confined to its own rootView.
                                final RecyclerView listView = ViewBindings.findChildViewById(rootView, 2131362578);
                                if (listView != null) {
                                    id = 2131363492;
                                    final TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, 2131363492);
                                    if (nameLayout != null) {
                                        id = 2131363493;
                                        final TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, 2131363493);
                                        if (emailLayout != null) {
                                            id = 2131363520;
                                            final TextView errorText = ViewBindings.findChildViewById(rootView, 2131363520);
                                            if (errorText != null) {
                                                // The root cast runs last, so a missing view is
                                                // reported ahead of a wrong root type.
                                                return new InputFormBinding(
                                                    (ConstraintLayout) rootView,
                                                    nameInput,
                                                    emailInput,
                                                    enabledSwitch,
                                                    hintText,
                                                    guideline,
                                                    listView,
                                                    nameLayout,
                                                    emailLayout,
                                                    errorText);
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
