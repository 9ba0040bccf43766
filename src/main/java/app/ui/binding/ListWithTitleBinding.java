/*
 * Binds a layout rooted in a ConstraintLayout that holds a RecyclerView and two text views, and
 * exposes them as public final fields. inflate builds the hierarchy from a layout resource and
 * hands the root to bind. bind finds each child by id in ascending id order and throws with the
 * name of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ListWithTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleTextView emptyView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SimpleTextView titleView;

    private ListWithTitleBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull RecyclerView list,
                                 @NonNull SimpleTextView titleView,
                                 @NonNull SimpleTextView emptyView) {
        this.rootView = rootView;
        this.list = list;
        this.titleView = titleView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithTitleBinding bind(@NonNull View rootView) {
        // Views are looked up in a fixed order; the first missing one is reported by its resource name.
        int id;
        // id is assigned before each search, so on a break it still names the view that failed.
        // That id is the one turned into a resource name below the block.
        missingId: {
            id = 2131362578;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = 2131363375;
            SimpleTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131363506;
            SimpleTextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            return new ListWithTitleBinding((ConstraintLayout) rootView, list, titleView, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListWithTitleBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false lets the parent supply layout
        // params. The actual attaching is left to the next step.
        View root = inflater.inflate(2131558708, parent, false);
        // parent is dereferenced only when attachToParent is true. A null parent is therefore
        // accepted only together with false.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching. If a child is missing, the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }
}
