/*
 * Ties the range filter screen's views to fields. bind looks up label, rangeBar and apply in that
 * order below a LinearLayout root and throws with the resource name of the first one missing. Only
 * after all three are found does it cast the root and call the constructor. The caller inflates
 * the layout and passes its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.rangeBar.SimpleRangeBar;

/**
 * Binds the range filter screen: the chosen range as text, the bar and the apply button.
 */
public final class FragmentFilterRangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleTextView label;

    @NonNull
    public final SimpleRangeBar rangeBar;

    @NonNull
    public final Button apply;

    private FragmentFilterRangeBinding(@NonNull LinearLayout rootView, @NonNull SimpleTextView label,
            @NonNull SimpleRangeBar rangeBar, @NonNull Button apply) {
        this.rootView = rootView;
        this.label = label;
        this.rangeBar = rangeBar;
        this.apply = apply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterRangeBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            // label is checked first, so if both label and rangeBar are missing, the message names
            // label only.
            id = R.id.label;
            SimpleTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.rangeBar;
            SimpleRangeBar rangeBar = ViewBindings.findChildViewById(rootView, id);
            if (rangeBar == null) {
                break missingId;
            }

            id = R.id.apply;
            Button apply = ViewBindings.findChildViewById(rootView, id);
            if (apply == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all three
            // views have been found.
            return new FragmentFilterRangeBinding((LinearLayout) rootView, label, rangeBar, apply);
        }
        // For example, if label and rangeBar are found and apply is missing, id holds R.id.apply
        // and the message ends with a name of the form package:id/apply.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
