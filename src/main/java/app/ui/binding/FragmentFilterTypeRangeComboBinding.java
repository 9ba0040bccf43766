/*
 * Wraps an inflated range-combo filter layout: two bound fields with their symbols, a list of
 * preset values, a switch and an apply button. The static bind method looks up all seven children
 * in order, groups the first six into an Inputs holder and keeps the button apart. It casts the
 * root to LinearLayout. A missing child stops the lookups and raises NullPointerException with
 * that child's resource name, so no binding is ever built with only some of its views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the range-combo filter screen of the full filter list: the inputs block and the apply
 * button.
 */
public final class FragmentFilterTypeRangeComboBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    /**
     * Every view except the apply button lives in this holder, so callers reach the inputs as
     * footer.etFrom, footer.filterSwitch and so on.
     */
    @NonNull
    public final Inputs footer;

    @NonNull
    public final Button button;

    /**
     * The bounds with their symbols, the preset ranges and the switch.
     */
    public static final class Inputs {
        @NonNull
        public final EditText etFrom;

        @NonNull
        public final EditText etTo;

        @NonNull
        public final SimpleTextView symbolFrom;

        @NonNull
        public final SimpleTextView symbolTo;

        @NonNull
        public final RecyclerView valuesList;

        @NonNull
        public final SwitchCompat filterSwitch;

        /**
         * Package-private; bind is the only creator shown, and it passes the six views in the same
         * order as these parameters.
         */
        Inputs(@NonNull EditText etFrom, @NonNull EditText etTo, @NonNull SimpleTextView symbolFrom,
                @NonNull SimpleTextView symbolTo, @NonNull RecyclerView valuesList,
                @NonNull SwitchCompat filterSwitch) {
            this.etFrom = etFrom;
            this.etTo = etTo;
            this.symbolFrom = symbolFrom;
            this.symbolTo = symbolTo;
            this.valuesList = valuesList;
            this.filterSwitch = filterSwitch;
        }
    }

    private FragmentFilterTypeRangeComboBinding(@NonNull LinearLayout rootView, @NonNull Inputs footer,
            @NonNull Button button) {
        this.rootView = rootView;
        this.root = rootView;
        this.footer = footer;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterTypeRangeComboBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the code below the block knows
        // which view was missing.
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            id = R.id.etFrom;
            // The lookups run etFrom, etTo, symbolFrom, symbolTo, valuesList, filterSwitch,
            // button; if several views are missing, only the first in this order is reported.
            EditText etFrom = ViewBindings.findChildViewById(rootView, id);
            if (etFrom == null) {
                break missingId;
            }

            id = R.id.etTo;
            EditText etTo = ViewBindings.findChildViewById(rootView, id);
            if (etTo == null) {
                break missingId;
            }

            id = R.id.symbolFrom;
            SimpleTextView symbolFrom = ViewBindings.findChildViewById(rootView, id);
            if (symbolFrom == null) {
                break missingId;
            }

            id = R.id.symbolTo;
            SimpleTextView symbolTo = ViewBindings.findChildViewById(rootView, id);
            if (symbolTo == null) {
                break missingId;
            }

            id = R.id.valuesList;
            RecyclerView valuesList = ViewBindings.findChildViewById(rootView, id);
            if (valuesList == null) {
                break missingId;
            }

            id = R.id.filterSwitch;
            SwitchCompat filterSwitch = ViewBindings.findChildViewById(rootView, id);
            if (filterSwitch == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, since that single object
            // fills both rootView and root.
            return new FragmentFilterTypeRangeComboBinding((LinearLayout) rootView,
                    new Inputs(etFrom, etTo, symbolFrom, symbolTo, valuesList, filterSwitch), button);
        }
        // Only a break reaches this line; getResourceName gives the readable name of the failed id
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
