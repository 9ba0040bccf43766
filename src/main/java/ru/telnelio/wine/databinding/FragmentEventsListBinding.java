/*
 * Builds a typed holder for the events list screen. inflate creates the view tree from
 * state_list_fragment, and bind looks up each required child by ID in a fixed order before calling
 * the private constructor. The first missing child stops binding with a NullPointerException that
 * names its resource. The header child is an included layout, so bind wraps it in a nested
 * LayoutLoadingBinding, whose own lookup of progress_bar can fail the same way. Every field is
 * final and set once, so the binding does not change after bind returns.
 */
package ru.telnelio.wine.databinding;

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
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the events list: date and shop filter chips, the list, the empty and filtered-out texts and the loading header.
 */
public final class FragmentEventsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutFilters;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final SimpleTextView titleText;

    @NonNull
    public final ImageView ivCloseDate;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final SimpleTextView emptyText;

    @NonNull
    public final ImageView ivCloseStore;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SimpleTextView tvEmptyFilterTitle;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final SimpleTextView rightText;

    /**
     * Nested binding for the included loading layout. Its progress bar is header.progressBar, and
     * its root is the same view found under R.id.header.
     */
    @NonNull
    public final LayoutLoadingBinding header;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view, so each
     * field is set.
     */
    private FragmentEventsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutFilters, @NonNull LinearLayout topLayout, @NonNull SimpleTextView titleText, @NonNull ImageView ivCloseDate, @NonNull LinearLayout emptyLayout, @NonNull SimpleTextView emptyText, @NonNull ImageView ivCloseStore, @NonNull RecyclerView recycler, @NonNull SimpleTextView tvEmptyFilterTitle, @NonNull LinearLayout layoutEmpty, @NonNull SimpleTextView rightText, @NonNull LayoutLoadingBinding header) {
        this.rootView = rootView;
        this.layoutFilters = layoutFilters;
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.ivCloseDate = ivCloseDate;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.ivCloseStore = ivCloseStore;
        this.recycler = recycler;
        this.tvEmptyFilterTitle = tvEmptyFilterTitle;
        this.layoutEmpty = layoutEmpty;
        this.rightText = rightText;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply the root's layout params;
        // addView then attaches the root once, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.state_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventsListBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. When a lookup returns null, the block is left with id
        // still set to that view's ID, and the code after the block turns it into the error
        // message.
        int id;
        missingId: {
            id = R.id.layoutFilters;
            // findChildViewById searches only below rootView, so these IDs must belong to
            // descendants; the root's own ID never matches.
            LinearLayout layoutFilters = ViewBindings.findChildViewById(rootView, id);
            if (layoutFilters == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.ivCloseDate;
            ImageView ivCloseDate = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDate == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.emptyText;
            SimpleTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.ivCloseStore;
            ImageView ivCloseStore = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseStore == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tvEmptyFilterTitle;
            SimpleTextView tvEmptyFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyFilterTitle == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.rightText;
            SimpleTextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Only the view is found here. LayoutLoadingBinding.bind then casts it to FrameLayout
            // and requires progress_bar inside it, throwing its own NullPointerException if that
            // view is absent.
            LayoutLoadingBinding header = LayoutLoadingBinding.bind(headerView);

            // Casting rootView throws ClassCastException if the inflated root is not a
            // LinearLayout, even when every child was found.
            return new FragmentEventsListBinding((LinearLayout) rootView, layoutFilters, topLayout, titleText, ivCloseDate, emptyLayout, emptyText, ivCloseStore, recycler, tvEmptyFilterTitle, layoutEmpty, rightText, header);
        }
        // Example: with titleText absent, id still equals R.id.titleText here. getResourceName
        // returns its full name, of the form package:id/titleText, and the exception message ends
        // with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
