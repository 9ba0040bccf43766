/*
 * Binds a layout rooted in a FrameLayout that holds a header and a SimpleRecyclerView. The header
 * is wrapped in a nested FrameRootBinding. bind finds the two children by id in ascending id order
 * and throws with the resource name of the first absent one. There is no inflate helper, so
 * callers pass an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView;

public final class RecyclerFrameBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds a nested binding created by FrameRootBinding.bind from the child found under its id,
     * not the child view itself.
     */
    @NonNull
    public final FrameRootBinding headerItem;

    @NonNull
    public final SimpleRecyclerView recyclerView;

    private RecyclerFrameBinding2(@NonNull FrameLayout rootView, @NonNull FrameRootBinding headerItem,
                                  @NonNull SimpleRecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerItem = headerItem;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerFrameBinding2 bind(@NonNull View rootView) {
        // Views are looked up in a fixed order; the first missing one is reported by its resource name.
        int id;
        // id is set before each search, so after a break it names the child that was not found.
        missingId: {
            id = 2131362825;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The nested bind runs before the recycler view is looked up. Anything it throws
            // therefore comes ahead of a missing recycler view.
            FrameRootBinding binding_headerItem = FrameRootBinding.bind(headerView);

            id = 2131363194;
            SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after both lookups succeed. A root of another type
            // throws ClassCastException instead of the missing-view error.
            return new RecyclerFrameBinding2((FrameLayout) rootView, binding_headerItem, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
