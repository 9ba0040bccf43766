/*
 * Binds a linear layout to a title text view and a divider view found by ID. inflate creates the
 * tree and calls bind, which checks the title first and then the divider. It throws, naming the
 * first one missing, or returns an instance holding both and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearDividerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Held as a plain View, so any view class under this ID is accepted; only its absence makes
     * bind fail.
     */
    @NonNull
    public final View divider;

    private LinearDividerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearDividerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131363744;
            // The title is cast to TextView at this assignment, so a non-text view under this ID
            // throws ClassCastException.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363813;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws after both children were
            // found.
            return new LinearDividerBinding((LinearLayout) rootView, titleText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LinearDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given, the root takes its layout params from it. If attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(2131558661, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
