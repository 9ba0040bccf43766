/*
 * Binds the constraint_list_text layout: inflate builds the view tree and passes its root to
 * bindViews, which requires a RecyclerView and a text view and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import ru.telnelio.wine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ConstraintListTextBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final SimpleTextView messageText;

    public final RecyclerView recyclerView;

    private ConstraintListTextBinding(ConstraintLayout root, RecyclerView recyclerView,
                                      SimpleTextView messageText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintListTextBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params; attaching is done by the addView below, so a true
        // flag with a null parent throws.
        View rootView = inflater.inflate(R.layout.constraint_list_text, parent, false);
        if (attachToParent)   parent.addView(rootView);

        return bindViews(rootView);
    }

    public static ConstraintListTextBinding bindViews(View rootView) {
        int id;
        missingId: {
            // The RecyclerView is checked first, so if both views are absent the error names
            // listRecyclerView.
            id = R.id.listRecyclerView;
            RecyclerView _recyclerView = ViewBindings.findChildViewById(rootView, R.id.listRecyclerView);
            if (_recyclerView != null) {
                id = R.id.messageText;
                SimpleTextView _messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
                if (_messageText != null) {
                    // Succeeds only when both lookups found a view and the root is a
                    // ConstraintLayout.
                    return new ConstraintListTextBinding((ConstraintLayout) rootView, _recyclerView,
                            _messageText);
                }
                break missingId;
            }
            break missingId;
        }

        // id still holds the last ID attempted, which is the one whose lookup returned null.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
