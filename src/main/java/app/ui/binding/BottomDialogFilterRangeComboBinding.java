/*
 * Gives typed access to the views of a range filter sheet whose root is a LinearLayout. bind looks
 * up nine child views in a fixed order, stops at the first one it cannot find and throws with that
 * view's resource name. When every view is found, it groups the six input-area views into Inputs
 * and the title and reset into Header, then passes both groups and the button to the private
 * constructor. The root is stored twice: once to back getRoot and once as the public root field.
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
 * Binds the range-combo filter sheet: the header (title, reset), the two bound inputs with their
 * currency symbols, the preset range chips, the switch and the apply button.
 */
public final class BottomDialogFilterRangeComboBinding implements ViewBinding {
    /**
     * Backs getRoot and is the same object as root, because both are set from one constructor
     * argument.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same LinearLayout as rootView, exposed as a public field.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Holds the Inputs group, not the header, even though it comes first; bind builds it from
     * etFrom, etTo, both symbol views, rvRanges and filterSwitch.
     */
    @NonNull
    public final Inputs includedFirst;

    /**
     * Holds the Header group made of textTitle and textReset.
     */
    @NonNull
    public final Header includedSecond;

    @NonNull
    public final Button button;

    /**
     * The inputs block: bounds, symbols, chips and the switch.
     */
    public static final class Inputs {
        @NonNull
        public final EditText etFrom;

        @NonNull
        public final EditText etTo;

        @NonNull
        public final SimpleTextView textSymbolFrom;

        @NonNull
        public final SimpleTextView textSymbolTo;

        @NonNull
        public final RecyclerView rvRanges;

        @NonNull
        public final SwitchCompat filterSwitch;

        /**
         * Package-private, so instances are created inside this package; bind passes in views it
         * has already checked for null, and they are stored as given.
         */
        Inputs(@NonNull EditText etFrom, @NonNull EditText etTo, @NonNull SimpleTextView textSymbolFrom,
                @NonNull SimpleTextView textSymbolTo, @NonNull RecyclerView rvRanges,
                @NonNull SwitchCompat filterSwitch) {
            this.etFrom = etFrom;
            this.etTo = etTo;
            this.textSymbolFrom = textSymbolFrom;
            this.textSymbolTo = textSymbolTo;
            this.rvRanges = rvRanges;
            this.filterSwitch = filterSwitch;
        }
    }

    /**
     * The header row: the filter's title and the reset text.
     */
    public static final class Header {
        @NonNull
        public final SimpleTextView textTitle;

        @NonNull
        public final SimpleTextView textReset;

        Header(@NonNull SimpleTextView textTitle, @NonNull SimpleTextView textReset) {
            this.textTitle = textTitle;
            this.textReset = textReset;
        }
    }

    private BottomDialogFilterRangeComboBinding(@NonNull LinearLayout rootView, @NonNull Inputs includedFirst,
            @NonNull Header includedSecond, @NonNull Button button) {
        this.rootView = rootView;
        this.root = rootView;
        this.includedFirst = includedFirst;
        this.includedSecond = includedSecond;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast to LinearLayout happens only at the end, so a root of another type fails with
     * ClassCastException after every lookup has succeeded.
     */
    @NonNull
    public static BottomDialogFilterRangeComboBinding bind(@NonNull View rootView) {
        // id is set to the ID of each lookup before it runs, so after a break it names the view
        // that was missing.
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            // Lookups run in this order; if etFrom and button are both missing, only etFrom is
            // reported, because the first null breaks out before the rest are tried.
            id = R.id.textTitle;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and returns null when nothing matches or when rootView is not a ViewGroup.
            SimpleTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textReset;
            SimpleTextView textReset = ViewBindings.findChildViewById(rootView, id);
            if (textReset == null) {
                break missingId;
            }

            id = R.id.etFrom;
            EditText etFrom = ViewBindings.findChildViewById(rootView, id);
            if (etFrom == null) {
                break missingId;
            }

            id = R.id.etTo;
            EditText etTo = ViewBindings.findChildViewById(rootView, id);
            if (etTo == null) {
                break missingId;
            }

            id = R.id.textSymbolFrom;
            SimpleTextView textSymbolFrom = ViewBindings.findChildViewById(rootView, id);
            if (textSymbolFrom == null) {
                break missingId;
            }

            id = R.id.textSymbolTo;
            SimpleTextView textSymbolTo = ViewBindings.findChildViewById(rootView, id);
            if (textSymbolTo == null) {
                break missingId;
            }

            id = R.id.rvRanges;
            RecyclerView rvRanges = ViewBindings.findChildViewById(rootView, id);
            if (rvRanges == null) {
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

            // Reached only when all nine views were found; a new Inputs and a new Header are built
            // on every bind call.
            return new BottomDialogFilterRangeComboBinding((LinearLayout) rootView,
                    new Inputs(etFrom, etTo, textSymbolFrom, textSymbolTo, rvRanges, filterSwitch),
                    new Header(textTitle, textReset), button);
        }
        // getResourceName turns the int ID into a name of the form package:id/entry, for example
        // package:id/etTo when the etTo lookup failed; this line is reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get either a fully bound object or this exception, never a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
