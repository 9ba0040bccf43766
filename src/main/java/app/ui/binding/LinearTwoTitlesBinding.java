/*
 * Binds a linear layout holding two text views, a title and a subtitle. inflate builds the tree
 * from a layout resource and calls bind. bind finds the title, then the subtitle, by ID and
 * returns both with the root, or throws a NullPointerException naming the first one missing.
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

public final class LinearTwoTitlesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private LinearTwoTitlesBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTwoTitlesBinding bind(@NonNull View rootView) {
        int id;
        // If both lookups would fail, only the title's ID is reported, because the first null
        // breaks out before the subtitle is looked up.
        missingId: {
            id = 2131363321;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363322;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only with both text views found. A root that is not a LinearLayout still
            // throws ClassCastException here.
            return new LinearTwoTitlesBinding((LinearLayout) rootView, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LinearTwoTitlesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params to the root. Attaching is done below, and only when
        // attachToParent is true.
        View root = inflater.inflate(2131558880, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
