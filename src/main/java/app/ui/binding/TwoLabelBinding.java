/*
 * Binds a small ConstraintLayout with two SimpleTextView labels, either from an existing view
 * through bind or by inflating its layout first through inflate; bind throws naming the first of
 * the two ids it cannot find, and inflate optionally adds the new root to parent before binding
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TwoLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleTextView titleText;

    @NonNull
    public final SimpleTextView valueText;

    private TwoLabelBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleTextView titleText,
            @NonNull SimpleTextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoLabelBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the message names the missing label.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = 2131362213;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363506;
            SimpleTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // both labels were found.
            return new TwoLabelBinding((ConstraintLayout) rootView, titleText, valueText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false returns the new root itself, which bind needs,
        // rather than parent.
        View root = inflater.inflate(2131558853, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; the view is added before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }
}
