package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView;

/**
 * Holds typed references to the views of one layout with a ConstraintLayout root. Every field is
 * set once in the constructor and never reassigned.
 */
public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Binding for an included sub-layout. It is built from the view found under the include's ID
     * rather than kept as a plain view.
     */
    @NonNull
    public final IncludedAppBarBinding headerBinding;

    @NonNull
    public final SimpleButton firstButton;

    @NonNull
    public final SimpleButton secondButton;

    /**
     * Same object as rootView, because bind passes the root for both. container and getRoot() are
     * interchangeable.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SimpleRecyclerView recyclerView;

    @NonNull
    public final FrameLayout listFrame;

    /**
     * Also wraps an included view. Its own bind throws if that sub-layout lacks a required view.
     */
    @NonNull
    public final FrameRootBinding emptyStateBinding;

    @NonNull
    public final FrameLayout detailFrame;

    @NonNull
    public final SimpleTextView titleText;

    @NonNull
    public final SimpleToolbar toolbar;

    private ToolbarListBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final AppBarLayout appBar,
        @NonNull final IncludedAppBarBinding headerBinding,
        @NonNull final SimpleButton firstButton,
        @NonNull final SimpleButton secondButton,
        @NonNull final ConstraintLayout container,
        @NonNull final SimpleRecyclerView recyclerView,
        @NonNull final FrameLayout listFrame,
        @NonNull final FrameRootBinding emptyStateBinding,
        @NonNull final FrameLayout detailFrame,
        @NonNull final SimpleTextView titleText,
        @NonNull final SimpleToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.headerBinding = headerBinding;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.container = container;
        this.recyclerView = recyclerView;
        this.listFrame = listFrame;
        this.emptyStateBinding = emptyStateBinding;
        this.detailFrame = detailFrame;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required view below rootView and either returns a complete binding or throws,
     * so it never returns null. rootView must be a ConstraintLayout, or the cast below throws
     * ClassCastException.
     */
    @NonNull
    public static ToolbarListBinding bind(@NonNull final View rootView) {
        // Holds the ID of the lookup in progress, so a failed check produces an exception that
        // names the exact view not found.
        int id;
        // Each failed null check breaks out of this block to the throw at the end. The only normal
        // exit is the return inside.
        missingId: {
            id = 2131361902;
            final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, 2131361902);
            if (appBar != null) {
                id = 2131361973;
                final View appBarHeaderView = ViewBindings.findChildViewById(rootView, 2131361973);
                if (appBarHeaderView != null) {
                    // The include is bound here, so a view missing inside it surfaces as that
                    // binding's exception before any later lookup runs.
                    final IncludedAppBarBinding headerBinding = IncludedAppBarBinding.bind(appBarHeaderView);
                    id = 2131362004;
                    final SimpleButton firstButton = ViewBindings.findChildViewById(rootView, 2131362004);
                    if (firstButton != null) {
                        id = 2131362017;
                        final SimpleButton secondButton = ViewBindings.findChildViewById(rootView, 2131362017);
                        if (secondButton != null) {
                            // The root is taken by cast, not lookup, because findChildViewById
                            // searches only below rootView and never matches the root itself. The
                            // cast runs after four lookups, so a missing earlier view is reported
                            // ahead of a wrong root type.
                            final ConstraintLayout root = (ConstraintLayout) rootView;
                            id = 2131362578;
                            final SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131362578);
                            if (recyclerView != null) {
                                id = 2131362716;
                                final FrameLayout listFrame = ViewBindings.findChildViewById(rootView, 2131362716);
                                if (listFrame != null) {
                                    id = 2131362825;
                                    final View screenEmptyView = ViewBindings.findChildViewById(rootView, 2131362825);
                                    if (screenEmptyView != null) {
                                        final FrameRootBinding emptyStateBinding = FrameRootBinding.bind(screenEmptyView);
                                        id = 2131363186;
                                        final FrameLayout detailFrame = ViewBindings.findChildViewById(rootView, 2131363186);
                                        if (detailFrame != null) {
                                            id = 2131363484;
                                            final SimpleTextView titleText = ViewBindings.findChildViewById(rootView, 2131363484);
                                            if (titleText != null) {
                                                id = 2131363525;
                                                final SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, 2131363525);
                                                if (toolbar != null) {
                                                    // root fills both the rootView and container
                                                    // parameters.
                                                    return new ToolbarListBinding(
                                                        root,
                                                        appBar,
                                                        headerBinding,
                                                        firstButton,
                                                        secondButton,
                                                        root,
                                                        recyclerView,
                                                        listFrame,
                                                        emptyStateBinding,
                                                        detailFrame,
                                                        titleText,
                                                        toolbar);
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // If the ID is not in the app's resources, getResourceName throws
        // Resources.NotFoundException instead of reaching the NullPointerException below.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
