/*
 * Wraps a ConstraintLayout item holding a SimpleTextView title and a TextView value. inflate
 * builds the tree from layout 2131558709 and passes it to bind, which casts the root, checks
 * 2131363426, then 2131363506, and throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * View binding for a text item with a {@link ConstraintLayout} root, a title and a value.
 */
public final class TextItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, stored under a second name.
     */
    public final ConstraintLayout root;

    public final SimpleTextView textItemTitle;

    /**
     * Declared as a plain TextView, so any TextView subclass under 2131363506 passes bind;
     * ImageTextBinding3 looks up the same ID as a SimpleTextView.
     */
    public final TextView textItemValue;

    private TextItemBinding(ConstraintLayout rootView, ConstraintLayout root, SimpleTextView textItemTitile,
                            TextView textItemValue) {
        this.rootView = rootView;
        this.root = root;
        this.textItemTitle = textItemTitile;
        this.textItemValue = textItemValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets the inflater supply layout params from it;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558709, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of {@code rootView}; throws if a required child view is missing.
     */
    public static TextItemBinding bind(View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root of another type throws ClassCastException before a
            // missing child could be reported.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = 2131363426;
            SimpleTextView title = ViewBindings.findChildViewById(rootView, 2131363426);
            if (title == null) {
                break missingId;
            }

            id = 2131363506;
            TextView value = ViewBindings.findChildViewById(rootView, 2131363506);
            if (value == null) {
                break missingId;
            }

            return new TextItemBinding((ConstraintLayout) rootView, root, title, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
