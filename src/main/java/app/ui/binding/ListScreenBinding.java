/*
 * Exposes a RelativeLayout root with a title, a header wrapped in a nested FrameRootBinding, an
 * image, a ConstraintLayout content area and a RecyclerView. bind casts the root first, then finds
 * the children in a fixed order and throws naming the first one absent. The header view is passed
 * on to FrameRootBinding.bind, and only that binding is kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * View binding for a list layout with a {@link RelativeLayout} root.
 */
public final class ListScreenBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * The same object as rootView; both are the one View given to bind.
     */
    public final RelativeLayout root;

    public final SimpleTextView title;

    /**
     * Built from the child under 2131362451, the same ID that FormScreenBinding2 wraps into its
     * toolbarFrameRoot.
     */
    public final FrameRootBinding header;

    public final AppCompatImageView threeImageView;

    public final ConstraintLayout content;

    public final RecyclerView recyclerView;

    private ListScreenBinding(RelativeLayout rootView, RelativeLayout root, SimpleTextView title,
                              FrameRootBinding header, AppCompatImageView threeImageView, ConstraintLayout content,
                              RecyclerView recyclerView) {
        this.rootView = rootView;
        this.root = root;
        this.title = title;
        this.header = header;
        this.threeImageView = threeImageView;
        this.content = content;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the child views of {@code rootView}; throws if a required child view is missing.
     */
    public static ListScreenBinding bind(View rootView) {
        int id;
        missingId: {
            // Casting before any lookup means a root that is not a RelativeLayout fails with
            // ClassCastException even when every child is present, unlike the bindings that cast
            // only at construction.
            RelativeLayout root = (RelativeLayout) rootView;

            id = 2131362291;
            SimpleTextView title = ViewBindings.findChildViewById(rootView, 2131362291);
            if (title == null) { break missingId; }

            id = 2131362451;
            View header = ViewBindings.findChildViewById(rootView, 2131362451);
            if (header == null) { break missingId; }
            // Only reached after the null check, so the nested bind never receives null.
            FrameRootBinding threeFrameRoot = FrameRootBinding.bind(header);

            id = 2131362531;
            AppCompatImageView threeImageView = ViewBindings.findChildViewById(rootView, 2131362531);
            if (threeImageView == null) { break missingId; }

            id = 2131362751;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, 2131362751);
            if (content == null) { break missingId; }

            id = 2131363147;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131363147);
            if (recyclerView == null) { break missingId; }

            return new ListScreenBinding((RelativeLayout) rootView, root, title,
                    threeFrameRoot, threeImageView, content, recyclerView);
        }
        // Example: the title is found but the header is missing, so id holds 2131362451 and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
