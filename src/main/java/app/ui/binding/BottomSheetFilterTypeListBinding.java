/*
 * Binds a filter type sheet under a LinearLayout root. inflate builds the layout detached, adds it
 * to parent when asked and calls bind. bind looks up seven views in a fixed order with
 * ViewBindings.findChildViewById and throws with the name of the first one not found; otherwise it
 * passes them to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the filter type sheet: title, reset, the search row with its clear icon, the list and the apply button.
 */
public final class BottomSheetFilterTypeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * m comes from R.id.filterTypeTitle.
     */
    @NonNull
    public final SimpleTextView m;

    /**
     * n comes from R.id.filterTypeReset.
     */
    @NonNull
    public final SimpleTextView n;

    /**
     * k is the LinearLayout found under R.id.filterTypeSearch.
     */
    @NonNull
    public final LinearLayout k;

    /**
     * l comes from R.id.filterTypeSearchInput.
     */
    @NonNull
    public final SimpleEditText l;

    /**
     * h is the ImageView found under R.id.filterTypeSearchClear.
     */
    @NonNull
    public final ImageView h;

    /**
     * j is the list found under R.id.filterTypeList.
     */
    @NonNull
    public final RecyclerView j;

    /**
     * b comes from R.id.filterTypeApply.
     */
    @NonNull
    public final SimpleButton b;

    /**
     * Parameter order m, n, k, l, h, j, b follows the lookup order in bind; swapping m and n,
     * which are both SimpleTextView, would compile but bind the wrong views.
     */
    private BottomSheetFilterTypeListBinding(@NonNull LinearLayout rootView, @NonNull SimpleTextView m, @NonNull SimpleTextView n, @NonNull LinearLayout k, @NonNull SimpleEditText l, @NonNull ImageView h, @NonNull RecyclerView j, @NonNull SimpleButton b) {
        this.rootView = rootView;
        this.m = m;
        this.n = n;
        this.k = k;
        this.l = l;
        this.h = h;
        this.j = j;
        this.b = b;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetFilterTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attaching, so bind runs on the sheet's own root; if parent is
        // present, it still gives the root its layout params.
        View root = inflater.inflate(R.layout.bottom_sheet_filter_type_list, parent, false);
        // addView is called on parent here, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetFilterTypeListBinding bind(@NonNull View rootView) {
        int id;
        // The block is left by a break on the first missing view; for example, if filterTypeSearch
        // is absent, id is R.id.filterTypeSearch and the lookups for the input, clear icon, list
        // and button never run.
        missingId: {
            id = R.id.filterTypeTitle;
            SimpleTextView m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }

            id = R.id.filterTypeReset;
            SimpleTextView n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }

            id = R.id.filterTypeSearch;
            LinearLayout k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.filterTypeSearchInput;
            SimpleEditText l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.filterTypeSearchClear;
            ImageView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.filterTypeList;
            RecyclerView j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }

            id = R.id.filterTypeApply;
            SimpleButton b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            return new BottomSheetFilterTypeListBinding((LinearLayout) rootView, m, n, k, l, h, j, b);
        }
        // Resolves the failing ID to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
