/*
 * Binds a ConstraintLayout root with an exit ImageView, a SimpleRecyclerView, a title, a footer
 * LinearLayout and a footer text. bind looks up the five in a fixed order, stops at the first one
 * absent and throws with its resource name. It builds the binding only when all five are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView;

/**
 * View binding for a layout with a {@link ConstraintLayout} root and a {@link SimpleRecyclerView}.
 */
public final class RecyclerScreenBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from the local imageView, the first lookup in bind.
     */
    public final ImageView exitView;

    /**
     * Typed as SimpleRecyclerView, so the generic lookup result is cast to that class; any other
     * view under 2131363197 throws ClassCastException instead of reaching the missing-view path.
     */
    public final SimpleRecyclerView recyclerView;

    public final SimpleTextView titleTextView;

    public final LinearLayout footerLayout;

    public final SimpleTextView footerTextView;

    private RecyclerScreenBinding2(ConstraintLayout rootView, ImageView exitView,
                                   SimpleRecyclerView recyclerView, SimpleTextView titleTextView,
                                   LinearLayout footerLayout, SimpleTextView footerTextView) {
        this.rootView = rootView;
        this.exitView = exitView;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
        this.footerLayout = footerLayout;
        this.footerTextView = footerTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the child views of {@code rootView}; throws if a required child view is missing.
     */
    public static RecyclerScreenBinding2 bind(View rootView) {
        // Holds the ID of the lookup in progress so the error path can name it.
        int id;
        missingId: {
            id = 2131362597;
            ImageView imageView = ViewBindings.findChildViewById(rootView, 2131362597);
            if (imageView == null) { break missingId; }

            id = 2131363197;
            SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131363197);
            if (recyclerView == null) { break missingId; }

            id = 2131363683;
            SimpleTextView titleTextView = ViewBindings.findChildViewById(rootView, 2131363683);
            if (titleTextView == null) { break missingId; }

            id = 2131363684;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131363684);
            if (footerLayout == null) { break missingId; }

            // 2131363703 is also the last ID that FormScreenBinding2 checks; there it is stored as
            // a SimpleTextView named simpleTextView.
            id = 2131363703;
            SimpleTextView footerTextView = ViewBindings.findChildViewById(rootView, 2131363703);
            if (footerTextView == null) { break missingId; }

            // The root cast runs after all five lookups, so a missing child is reported before a
            // wrong root type.
            return new RecyclerScreenBinding2((ConstraintLayout) rootView, imageView, recyclerView,
                    titleTextView, footerLayout, footerTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
