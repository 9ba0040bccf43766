/*
 * Binds a constraint layout that holds one button and one caption text view. inflate creates the
 * tree from a layout resource, then bind finds both children by ID and wraps them with the root in
 * an instance whose fields never change. A missing child stops binding with a NullPointerException
 * that names that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ConstraintButtonTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final SimpleTextView captionText;

    private ConstraintButtonTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button actionButton, @NonNull SimpleTextView captionText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintButtonTextBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run button first, then caption. If both are absent, the message names only the
        // button's ID, because the first failure breaks out at once.
        missingId: {
            id = 2131361847;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131363426;
            // The caption must be a SimpleTextView, since the generic lookup result is cast to
            // that type at this assignment.
            SimpleTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root comes last, so a wrong root type is reported
            // only after both children were found.
            return new ConstraintButtonTextBinding((ConstraintLayout) rootView, actionButton,
                    captionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConstraintButtonTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given, root takes its layout params from parent even though attaching is
        // done separately below.
        View root = inflater.inflate(2131558882, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
