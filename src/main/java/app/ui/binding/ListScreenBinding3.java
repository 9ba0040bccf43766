/*
 * Binds the views of a list screen inside a ConstraintLayout root: an app bar, a toolbar with
 * title and underline, a RecyclerView for content, a CoordinatorLayout, and three included
 * sub-layouts that are wrapped in their own binding classes. bind looks up each id in a fixed
 * order and wraps each included view only after its null check passes. The first missing id stops
 * the lookup and is named in a thrown exception, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.telnelio.wine.R;

public final class ListScreenBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Nested binding over the included view found under R.id.searchAppBar; that layout's children
     * are reached through this object rather than directly.
     */
    @NonNull
    public final IncludedAppBarBinding searchAppBar;

    @NonNull
    public final CardItemBinding3 searchBarLayout;

    @NonNull
    public final RecyclerView searchContentRecycleView;

    /**
     * Nested FrameRootBinding built from the view under R.id.searchGroupHeadLayout.
     */
    @NonNull
    public final FrameRootBinding searchGroupHeadLayout;

    @NonNull
    public final CoordinatorLayout searchLayout;

    @NonNull
    public final MaterialToolbar searchToolbar;

    @NonNull
    public final TextView searchToolbarTitle;

    @NonNull
    public final View searchToolbarUnderline;

    /**
     * Only bind calls this private constructor, after each lookup has succeeded, so every stored
     * reference is non-null.
     */
    private ListScreenBinding3(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
                              @NonNull IncludedAppBarBinding searchAppBar,
                              @NonNull CardItemBinding3 searchBarLayout,
                              @NonNull RecyclerView searchContentRecycleView,
                              @NonNull FrameRootBinding searchGroupHeadLayout,
                              @NonNull CoordinatorLayout searchLayout,
                              @NonNull MaterialToolbar searchToolbar,
                              @NonNull TextView searchToolbarTitle,
                              @NonNull View searchToolbarUnderline) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.searchAppBar = searchAppBar;
        this.searchBarLayout = searchBarLayout;
        this.searchContentRecycleView = searchContentRecycleView;
        this.searchGroupHeadLayout = searchGroupHeadLayout;
        this.searchLayout = searchLayout;
        this.searchToolbar = searchToolbar;
        this.searchToolbarTitle = searchToolbarTitle;
        this.searchToolbarUnderline = searchToolbarUnderline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding3 bind(@NonNull View rootView) {
        int viewId;
        // The labelled block lets any failed lookup jump straight to the code after it, with
        // viewId still set to the id that was not found.
        missingId: {
        viewId = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (appBarLayout == null) break missingId;

        viewId = R.id.searchAppBar;
        View searchAppBarView = ViewBindings.findChildViewById(rootView, viewId);
        if (searchAppBarView == null) break missingId;
        IncludedAppBarBinding searchAppBar = IncludedAppBarBinding.bind(searchAppBarView);

        viewId = R.id.searchBarLayout;
        // Included layouts are first found as plain Views so that a missing one takes the same
        // break path before CardItemBinding3.bind is called on it.
        View searchBarLayoutView = ViewBindings.findChildViewById(rootView, viewId);
        if (searchBarLayoutView == null) break missingId;
        // Exceptions raised inside CardItemBinding3.bind are not caught here and propagate to the
        // caller of this method.
        CardItemBinding3 searchBarLayout = CardItemBinding3.bind(searchBarLayoutView);

        viewId = R.id.searchContentRecycleView;
        RecyclerView searchContentRecycleView = ViewBindings.findChildViewById(rootView, viewId);
        if (searchContentRecycleView == null) break missingId;

        viewId = R.id.searchGroupHeadLayout;
        // The local name carries a trailing s to keep it apart from the FrameRootBinding built
        // from it on the next line.
        View searchGroupHeadLayouts = ViewBindings.findChildViewById(rootView, viewId);
        if (searchGroupHeadLayouts == null) break missingId;
        FrameRootBinding searchGroupHeadLayout = FrameRootBinding.bind(searchGroupHeadLayouts);

        viewId = R.id.searchLayout;
        CoordinatorLayout searchLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (searchLayout == null) break missingId;

        viewId = R.id.searchToolbar;
        MaterialToolbar searchToolbar = ViewBindings.findChildViewById(rootView, viewId);
        if (searchToolbar == null) break missingId;

        viewId = R.id.searchToolbarTitle;
        TextView searchToolbarTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (searchToolbarTitle == null) break missingId;

        viewId = R.id.searchToolbarUnderline;
        View searchToolbarUnderline = ViewBindings.findChildViewById(rootView, viewId);
        if (searchToolbarUnderline == null) break missingId;

        // The root is cast to ConstraintLayout only after all children are found, so a wrongly
        // typed root throws ClassCastException rather than the missing-view exception.
        return new ListScreenBinding3((ConstraintLayout) rootView, appBarLayout, searchAppBar,
                searchBarLayout, searchContentRecycleView, searchGroupHeadLayout, searchLayout,
                searchToolbar, searchToolbarTitle, searchToolbarUnderline);
        }
        // For example, if every earlier lookup succeeds but searchToolbarTitle is absent, viewId
        // still holds R.id.searchToolbarTitle and the message names that resource.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
