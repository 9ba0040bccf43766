/*
 * Collects the picker and confirm button of a quantity sheet whose root is a LinearLayout. bind
 * checks the two views in order and builds the binding only when both exist. Otherwise it throws
 * with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

/**
 * Binds the quantity sheet: the number picker and the confirm button.
 */
public final class BottomSheetPickItemQuantityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NumberPicker picker;

    @NonNull
    public final Button confirmButton;

    private BottomSheetPickItemQuantityBinding(@NonNull LinearLayout rootView,
            @NonNull NumberPicker picker, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.picker = picker;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Both lookups run before the root is cast, so a missing child is reported before a wrong root
     * type could show up as ClassCastException.
     */
    @NonNull
    public static BottomSheetPickItemQuantityBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            id = R.id.picker;
            NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            return new BottomSheetPickItemQuantityBinding((LinearLayout) rootView, picker, confirmButton);
        }
        // getResourceName gives the full name, of the form package:id/confirmButton when only the
        // picker was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
