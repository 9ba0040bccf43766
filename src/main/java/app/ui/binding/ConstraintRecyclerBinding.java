/*
 * Binds an already inflated screen whose root is a ConstraintLayout, with no inflate helper of its
 * own. bindViews looks up a RecyclerView and two included views, wraps the includes in
 * FrameRootBinding and ThreeImageBinding, and returns the combined object. A missing view ends the
 * search with a NullPointerException that names its ID.
 */
package app.ui.binding;

import ru.telnelio.wine.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintRecyclerBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Nested binding for the headerItem include, built from the view found under that ID.
     */
    public final FrameRootBinding headerItem;

    public final ThreeImageBinding footerItem;

    public final RecyclerView recyclerView;

    private ConstraintRecyclerBinding(ConstraintLayout root, RecyclerView recyclerView,
                                      FrameRootBinding headerItem, ThreeImageBinding footerItem) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.headerItem = headerItem;
        this.footerItem = footerItem;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintRecyclerBinding bindViews(View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView _recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (_recyclerView != null) {
                id = R.id.headerItem;
                // Looked up as a plain View because it is handed to FrameRootBinding.bind rather
                // than stored directly.
                View _headerItem = ViewBindings.findChildViewById(rootView, R.id.headerItem);
                if (_headerItem != null) {
                    // The header's nested binding is built before footerItem is even searched for.
                    FrameRootBinding headerItem = FrameRootBinding.bind(_headerItem);
                    id = R.id.footerItem;
                    View _footerItem = ViewBindings.findChildViewById(rootView, R.id.footerItem);
                    if (_footerItem != null) {
                        ThreeImageBinding footerItem = ThreeImageBinding.bind(_footerItem);
                        return new ConstraintRecyclerBinding((ConstraintLayout) rootView, _recyclerView, headerItem, footerItem);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }

        // Converts the first unfound ID to its resource name for the exception text.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
