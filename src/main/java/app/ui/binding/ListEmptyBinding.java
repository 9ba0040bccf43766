/*
 * Binds a LinearLayout root that holds a RecyclerView and a text view. There is only bind, so the
 * caller passes in a view that is already inflated. The same root view is kept in both root and
 * container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

public final class ListEmptyBinding implements ViewBinding {
    private final LinearLayout root;
    public final RecyclerView listView;
    public final LinearLayout container;
    public final TextView emptyText;

    private ListEmptyBinding(LinearLayout root,
            RecyclerView listView,
            LinearLayout container,
            TextView emptyText) {
        this.root = root;
        this.listView = listView;
        this.container = container;
        this.emptyText = emptyText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ListEmptyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_list;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // This cast runs after recycler_list is found but before body_text is checked. A
            // non-LinearLayout root with body_text missing therefore throws ClassCastException
            // instead of naming body_text.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.body_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            return new ListEmptyBinding((LinearLayout) rootView, listView, container, emptyText);
        }
        // Reached with id set to whichever of the two lookups failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
