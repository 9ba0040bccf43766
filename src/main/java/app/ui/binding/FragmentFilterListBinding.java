/*
 * Ties the filter-list screen's views to fields after checking that each one exists. bind looks up
 * seven views below a LinearLayout root in a fixed order and throws with the resource name of the
 * first one missing. When all seven are present, it pairs the card and its search field into a
 * Search object and passes everything to the constructor. The caller inflates the layout and
 * passes its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the check-list filter screen: the search card, the mono-sort row (switch and help text),
 * the list and the apply button.
 */
public final class FragmentFilterListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the search card and search field as one Search object, built in bind from the
     * searchCard and searchView lookups.
     */
    @NonNull
    public final Search includedSwitch;

    @NonNull
    public final LinearLayout layoutMonosort;

    /**
     * toggleSwitch and textMonosort are looked up on their own, not through layoutMonosort, so
     * each is reached directly.
     */
    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final SimpleTextView textMonosort;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button apply;

    /**
     * The search card and its field.
     */
    public static final class Search {
        @NonNull
        public final CardView root;

        @NonNull
        public final SearchView searchView;

        /**
         * Package-private, so only classes in app.ui.binding can build a Search. bind builds one
         * per binding.
         */
        Search(@NonNull CardView root, @NonNull SearchView searchView) {
            this.root = root;
            this.searchView = searchView;
        }
    }

    private FragmentFilterListBinding(@NonNull LinearLayout rootView, @NonNull Search includedSwitch,
            @NonNull LinearLayout layoutMonosort, @NonNull SwitchCompat toggleSwitch,
            @NonNull SimpleTextView textMonosort, @NonNull RecyclerView recyclerView, @NonNull Button apply) {
        this.rootView = rootView;
        this.includedSwitch = includedSwitch;
        this.layoutMonosort = layoutMonosort;
        this.toggleSwitch = toggleSwitch;
        this.textMonosort = textMonosort;
        this.recyclerView = recyclerView;
        this.apply = apply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterListBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            id = R.id.searchCard;
            CardView searchCard = ViewBindings.findChildViewById(rootView, id);
            if (searchCard == null) {
                break missingId;
            }

            // searchView is searched under the whole root, not under searchCard, so bind succeeds
            // even if the field is not placed inside the card.
            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.layoutMonosort;
            LinearLayout layoutMonosort = ViewBindings.findChildViewById(rootView, id);
            if (layoutMonosort == null) {
                break missingId;
            }

            id = R.id.toggleSwitch;
            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = R.id.textMonosort;
            SimpleTextView textMonosort = ViewBindings.findChildViewById(rootView, id);
            if (textMonosort == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.apply;
            Button apply = ViewBindings.findChildViewById(rootView, id);
            if (apply == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all seven lookups. A different
            // root type then throws ClassCastException.
            return new FragmentFilterListBinding((LinearLayout) rootView, new Search(searchCard, searchView),
                    layoutMonosort, toggleSwitch, textMonosort, recyclerView, apply);
        }
        // For example, if the first six views are found and apply is missing, the message ends
        // with a name of the form package:id/apply.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
