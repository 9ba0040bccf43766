/*
 * Binds the filter list sheet's views under a LinearLayout root and groups the title and reset
 * text into a nested Header object. bind looks up six children in order with
 * ViewBindings.findChildViewById. The first null ends the labelled block and its ID is reported in
 * a NullPointerException, so no partial binding is ever built. Only when all six are found does it
 * build Header from the first two and pass it, with the other four views, to the private
 * constructor.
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
 * Binds the check-list filter sheet: its header (title and reset), the search card, the list and
 * the apply button.
 */
public final class BottomDialogFilterListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built in bind from the views with IDs title and textReset. It is never null once bind
     * returns.
     */
    @NonNull
    public final Header header;

    @NonNull
    public final CardView searchCard;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button button;

    /**
     * The header row: the filter's title and the reset text.
     */
    public static final class Header {
        @NonNull
        public final SimpleTextView title;

        @NonNull
        public final SimpleTextView textReset;

        /**
         * Package-private, so only code in this package, such as bind, can create it.
         */
        Header(@NonNull SimpleTextView title, @NonNull SimpleTextView textReset) {
            this.title = title;
            this.textReset = textReset;
        }
    }

    private BottomDialogFilterListBinding(@NonNull LinearLayout rootView, @NonNull Header header,
            @NonNull CardView searchCard, @NonNull SearchView searchView,
            @NonNull RecyclerView recyclerView, @NonNull Button button) {
        this.rootView = rootView;
        this.header = header;
        this.searchCard = searchCard;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogFilterListBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so its value at a break identifies the missing view.
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            id = R.id.title;
            SimpleTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.textReset;
            SimpleTextView textReset = ViewBindings.findChildViewById(rootView, id);
            if (textReset == null) {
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

            // This button is looked up last, so its absence is reported only when the five earlier
            // views exist.
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Header is created here so it is built only once both of its views are found. The
            // root cast requires a LinearLayout.
            return new BottomDialogFilterListBinding((LinearLayout) rootView,
                    new Header(title, textReset), searchCard, searchView, recyclerView, button);
        }
        // For example, if searchView is absent, title, textReset and searchCard are found first,
        // and the message gives the resource name of R.id.searchView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
