/*
 * Holds typed references to the views of a layout whose root is a FrameLayout: a checkbox, two
 * linear layouts, a text input, two buttons and a title. The static bind method looks up each
 * child of an already inflated view by a fixed resource id, one after another. It either builds
 * the binding once every view is found, or throws an error naming the first id it could not find.
 * Callers reach the children through the public final fields and the root through getRoot. There
 * is no inflate helper here, so the view must be inflated before bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextInputEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CheckoutFormBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final SimpleButton cancelButton;

    @NonNull
    public final SimpleButton confirmButton;

    @NonNull
    public final SimpleTextInputEditText inputField;

    @NonNull
    public final SimpleTextView titleView;

    /**
     * Parameters arrive in a different order from the field declarations. Two parameters are
     * LinearLayout and two are SimpleButton, so bind must pass its arguments in exactly this
     * order: a swap would still compile but would wire the wrong view.
     */
    private CheckoutFormBinding(@NonNull FrameLayout rootView,
                                @NonNull AppCompatCheckBox checkBox, @NonNull LinearLayout firstLayout,
                                @NonNull LinearLayout secondLayout,
                                @NonNull SimpleTextInputEditText inputField,
                                @NonNull SimpleButton confirmButton,
                                @NonNull SimpleButton cancelButton,
                                @NonNull SimpleTextView titleView) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.inputField = inputField;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckoutFormBinding bind(@NonNull View rootView) {
        // Views are looked up in a fixed order; the first missing one is reported by its resource name.
        int id;
        // Each step sets id before searching, so a break leaves id holding the id that was not
        // found. The lookups run in ascending numeric id order. For example, if both inputField
        // and titleView are absent, only inputField's id is reported.
        missingId: {
            id = 2131362098;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = 2131362823;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131362824;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131363006;
            SimpleTextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = 2131363179;
            SimpleButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131363180;
            SimpleButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = 2131363667;
            SimpleTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded. A root that is not a
            // FrameLayout therefore throws ClassCastException instead of the missing-view error.
            return new CheckoutFormBinding((FrameLayout) rootView, checkBox, firstLayout,
                    secondLayout, inputField, confirmButton, cancelButton, titleView);
        }
        // The throw is reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
