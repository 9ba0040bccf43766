/*
 * Binds a frame layout containing an action button, a fixed-height list and two text views.
 * inflate, with or without a parent, builds the tree and passes it to bind. bind finds the four
 * children by ID in a fixed order and returns them with the root, or throws naming the first one
 * that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerViewFixedHeight;

public final class FrameListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleButton actionButton;

    /**
     * Typed as SimpleRecyclerViewFixedHeight, so the view under this ID must be that class or a
     * subclass, not just any RecyclerView.
     */
    @NonNull
    public final SimpleRecyclerViewFixedHeight listView;

    @NonNull
    public final SimpleTextView titleText;

    @NonNull
    public final SimpleTextView descriptionText;

    private FrameListBinding(@NonNull FrameLayout rootView, @NonNull SimpleButton actionButton,
            @NonNull SimpleRecyclerViewFixedHeight listView, @NonNull SimpleTextView titleText,
            @NonNull SimpleTextView descriptionText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.listView = listView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameListBinding bind(@NonNull View rootView) {
        int id;
        // The order is button, list, title, description. This order decides which ID the exception
        // reports when several children are missing.
        missingId: {
            id = 2131361996;
            SimpleButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131363213;
            // The lookup result is cast to the declared type at this assignment. A plain view
            // under the list ID therefore throws ClassCastException rather than the missing-view
            // NullPointerException.
            SimpleRecyclerViewFixedHeight listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = 2131363558;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363703;
            SimpleTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // All four children are known to be non-null here. Only the FrameLayout cast of the
            // root can still fail.
            return new FrameListBinding((FrameLayout) rootView, actionButton, listView, titleText,
                    descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as calling the three-argument form with a null parent and false: no layout params come
     * from a container, and nothing is attached.
     */
    @NonNull
    public static FrameListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params from it. Attaching is left to the
        // explicit addView below.
        View root = inflater.inflate(2131558566, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
