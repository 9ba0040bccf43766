/*
 * Wraps an inflated multi-list filter layout and exposes its "all" text, its search card with the
 * search field, its list and its button as typed fields. The static bind method is the only way to
 * build it. It looks up each required child in a fixed order, pairs the card and the field in a
 * Search holder, and casts the root to LinearLayout. If any lookup fails, it throws
 * NullPointerException naming that view's resource id, so a caller gets either a complete binding
 * or none.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the multi-list filter screen: the "all" text, the search card, the list and the button.
 */
public final class FragmentFilterTypeMultiListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleTextView tvAll;

    /**
     * Built in bind from the searchCard and searchView lookups, so it exists only when both views
     * were found.
     */
    @NonNull
    public final Search footer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button button;

    /**
     * The search card and its field.
     */
    public static final class Search {
        @NonNull
        public final CardView root;

        @NonNull
        public final SearchView searchView;

        /**
         * Package-private, so only code in this package, such as bind, can create the holder.
         */
        Search(@NonNull CardView root, @NonNull SearchView searchView) {
            this.root = root;
            this.searchView = searchView;
        }
    }

    private FragmentFilterTypeMultiListBinding(@NonNull LinearLayout rootView, @NonNull SimpleTextView tvAll,
            @NonNull Search footer, @NonNull RecyclerView recyclerView, @NonNull Button button) {
        this.rootView = rootView;
        this.tvAll = tvAll;
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterTypeMultiListBinding bind(@NonNull View rootView) {
        // After a break this still holds the id of the lookup that failed, which is why each step
        // assigns it before calling findChildViewById.
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            id = R.id.tvAll;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when no view has that id.
            SimpleTextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.searchCard;
            CardView searchCard = ViewBindings.findChildViewById(rootView, id);
            if (searchCard == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException even when every child was found.
            return new FragmentFilterTypeMultiListBinding((LinearLayout) rootView, tvAll,
                    new Search(searchCard, searchView), recyclerView, button);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
