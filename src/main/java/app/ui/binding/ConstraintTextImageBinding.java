/*
 * Wraps a ConstraintLayout holding two text views and an image; an instance comes from inflate or
 * from binding an existing tree. inflate creates the layout detached, optionally adds it to the
 * parent and hands it to bind. bind looks up the three children in order and throws, naming the
 * first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ConstraintTextImageBinding implements Bindings.ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final SimpleTextView primaryText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final SimpleTextView secondaryText;

    private ConstraintTextImageBinding(@NonNull ConstraintLayout root,
            @NonNull SimpleTextView primaryText,
            @NonNull ImageView icon,
            @NonNull SimpleTextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.icon = icon;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintTextImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than parent, and the new root is
        // the view that bind must search and cast.
        View root = inflater.inflate(2131558848, parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintTextImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup, so the message after the block names whichever of
            // primaryText, icon or secondaryText is absent first.
            id = 2131362213;
            SimpleTextView primaryText = Bindings.ViewFinder.findChildViewById(rootView, id);
            if (primaryText != null) {
                id = 2131362519;
                ImageView icon = Bindings.ViewFinder.findChildViewById(rootView, id);
                if (icon != null) {
                    id = 2131363506;
                    SimpleTextView secondaryText = Bindings.ViewFinder.findChildViewById(rootView, id);
                    if (secondaryText != null) {
                        return new ConstraintTextImageBinding((ConstraintLayout) rootView, primaryText, icon, secondaryText);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
