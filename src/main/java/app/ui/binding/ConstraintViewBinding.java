/*
 * Binds a ConstraintLayout root holding a title, an icon, a subtitle and a divider, created by
 * inflate or supplied to bind. bind resolves the children in the order title, icon, subtitle,
 * divider and throws, naming the first one that is absent. The root is exposed twice: getRoot and
 * the public container field refer to the same object.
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

public final class ConstraintViewBinding implements Bindings.ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final SimpleTextView titleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final SimpleTextView subtitleText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;

    private ConstraintViewBinding(@NonNull ConstraintLayout root,
            @NonNull SimpleTextView titleText,
            @NonNull ImageView icon,
            @NonNull SimpleTextView subtitleText,
            @NonNull ConstraintLayout container,
            @NonNull View divider) {
        this.root = root;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.container = container;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the new root, not parent; attachment is
        // done below if requested.
        View root = inflater.inflate(2131558936, parent, false);
        // A null parent with attachToParent true throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131362213;
            SimpleTextView titleText = Bindings.ViewFinder.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131362488;
                ImageView icon = Bindings.ViewFinder.findChildViewById(rootView, id);
                if (icon != null) {
                    id = 2131362983;
                    SimpleTextView subtitleText = Bindings.ViewFinder.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // container is the root itself, not a looked-up child, so it needs no null
                        // check. The cast sits between the subtitle and divider lookups, so a root
                        // of the wrong type throws ClassCastException before a missing divider
                        // would be reported.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        id = 2131363798;
                        View divider = Bindings.ViewFinder.findChildViewById(rootView, id);
                        if (divider != null) {
                            // The same object fills both the root and container parameters.
                            return new ConstraintViewBinding(container, titleText, icon, subtitleText, container, divider);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
