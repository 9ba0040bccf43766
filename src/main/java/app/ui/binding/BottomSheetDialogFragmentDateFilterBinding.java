/*
 * Binds a date filter sheet under a LinearLayout root. inflate builds the layout without attaching
 * it, adds it to parent by hand when asked, and hands the new root to bind. bind looks up five
 * views in order and throws with the name of the first missing one; otherwise it passes them to
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the date filter sheet: reset, the two date fields, the preset list and the apply button.
 */
public final class BottomSheetDialogFragmentDateFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * g holds the view bind finds under R.id.dateFilterReset.
     */
    @NonNull
    public final SimpleTextView g;

    /**
     * h holds the view found under R.id.dateFilterFrom.
     */
    @NonNull
    public final SimpleTextView h;

    /**
     * k holds the view found under R.id.dateFilterTo.
     */
    @NonNull
    public final SimpleTextView k;

    /**
     * f holds the list found under R.id.dateFilterPresets.
     */
    @NonNull
    public final RecyclerView f;

    /**
     * b holds the button found under R.id.dateFilterApply.
     */
    @NonNull
    public final SimpleButton b;

    private BottomSheetDialogFragmentDateFilterBinding(@NonNull LinearLayout rootView, @NonNull SimpleTextView g, @NonNull SimpleTextView h, @NonNull SimpleTextView k, @NonNull RecyclerView f, @NonNull SimpleButton b) {
        this.rootView = rootView;
        this.g = g;
        this.h = h;
        this.k = k;
        this.f = f;
        this.b = b;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetDialogFragmentDateFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the root; if parent is given, it still
        // supplies the layout params for the root's layout attributes.
        View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_date_filter, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it;
        // the view is added before bind runs, so if bind throws, the view stays in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns the binding over the inflated root, not over parent.
        return bind(root);
    }

    @NonNull
    public static BottomSheetDialogFragmentDateFilterBinding bind(@NonNull View rootView) {
        int id;
        // Target of the breaks below; id tracks the lookup in progress so the throw after the
        // block can name it, for example package:id/dateFilterTo if g and h were found but k was
        // not.
        missingId: {
            id = R.id.dateFilterReset;
            SimpleTextView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.dateFilterFrom;
            SimpleTextView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.dateFilterTo;
            SimpleTextView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.dateFilterPresets;
            RecyclerView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.dateFilterApply;
            SimpleButton b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            return new BottomSheetDialogFragmentDateFilterBinding((LinearLayout) rootView, g, h, k, f, b);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
