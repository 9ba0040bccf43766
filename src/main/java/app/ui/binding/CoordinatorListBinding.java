package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for a CoordinatorLayout-rooted screen with three included sub-layouts (header, footer,
 * info) and twelve plain views. All of them are required.
 */
public final class CoordinatorListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Built from the included view found by ID, so it carries that sub-layout's own typed fields.
     */
    @NonNull
    public final IncludedAppBarBinding headerBinding;

    /**
     * Footer include, bound through CardItemBinding3.
     */
    @NonNull
    public final CardItemBinding3 footerBinding;

    @NonNull
    public final SimpleTextView titleText;

    @NonNull
    public final SimpleTextView subtitleText;

    /**
     * Third include, bound with the same FrameRootBinding class used for the empty state in
     * ToolbarListBinding.
     */
    @NonNull
    public final FrameRootBinding infoBinding;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as a plain ImageView, so the layout may use any ImageView subclass here.
     */
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final SimpleTextView nameText;

    @NonNull
    public final SimpleTextView dateText;

    @NonNull
    public final SimpleTextView priceText;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final SimpleToolbar toolbar;

    @NonNull
    public final SimpleTextView countText;

    private CoordinatorListBinding(
        @NonNull final CoordinatorLayout rootView,
        @NonNull final AppBarLayout appBar,
        @NonNull final IncludedAppBarBinding headerBinding,
        @NonNull final CardItemBinding3 footerBinding,
        @NonNull final SimpleTextView titleText,
        @NonNull final SimpleTextView subtitleText,
        @NonNull final FrameRootBinding infoBinding,
        @NonNull final LinearLayout detailsLayout,
        @NonNull final ConstraintLayout contentLayout,
        @NonNull final ImageView avatar,
        @NonNull final SimpleTextView nameText,
        @NonNull final SimpleTextView dateText,
        @NonNull final SimpleTextView priceText,
        @NonNull final RecyclerView itemsList,
        @NonNull final SimpleToolbar toolbar,
        @NonNull final SimpleTextView countText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoBinding = infoBinding;
        this.detailsLayout = detailsLayout;
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.nameText = nameText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.itemsList = itemsList;
        this.toolbar = toolbar;
        this.countText = countText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves fifteen views in ascending ID order and returns only when all are present. The
     * first absent view stops the search and is named in the exception; later views are not
     * checked. rootView must be a CoordinatorLayout.
     */
    @NonNull
    public static CoordinatorListBinding bind(@NonNull final View rootView) {
        // Reassigned just before each lookup, and this value is what the throw reports.
        int id;
        missingId: {
            id = 2131361859;
            final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, 2131361859);
            if (appBar != null) {
                id = 2131361977;
                final View appBarHeaderView = ViewBindings.findChildViewById(rootView, 2131361977);
                if (appBarHeaderView != null) {
                    // The include is bound as soon as its view is found. If the sub-layout lacks a
                    // required view, that binding throws its own exception and this method ends
                    // there, so the outer id is never reported.
                    final IncludedAppBarBinding headerBinding = IncludedAppBarBinding.bind(appBarHeaderView);
                    id = 2131362071;
                    final View bottomView = ViewBindings.findChildViewById(rootView, 2131362071);
                    if (bottomView != null) {
                        // Same rule as the header: a failure inside the footer layout is reported
                        // by CardItemBinding3, not by the throw below.
                        final CardItemBinding3 footerBinding = CardItemBinding3.bind(bottomView);
                        id = 2131362294;
                        final SimpleTextView titleText = ViewBindings.findChildViewById(rootView, 2131362294);
                        if (titleText != null) {
                            id = 2131362296;
                            final SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362296);
                            if (subtitleText != null) {
                                id = 2131362451;
                                final View collapsingAppBarSecondContentView = ViewBindings.findChildViewById(rootView, 2131362451);
                                if (collapsingAppBarSecondContentView != null) {
                                    // A failure inside this include is likewise reported by
                                    // FrameRootBinding before the remaining lookups run.
                                    final FrameRootBinding infoBinding = FrameRootBinding.bind(collapsingAppBarSecondContentView);
                                    id = 2131362702;
                                    final LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, 2131362702);
                                    if (detailsLayout != null) {
                                        id = 2131363092;
                                        final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131363092);
                                        if (contentLayout != null) {
                                            id = 2131363094;
                                            final ImageView avatar = ViewBindings.findChildViewById(rootView, 2131363094);
                                            if (avatar != null) {
                                                id = 2131363095;
                                                final SimpleTextView nameText = ViewBindings.findChildViewById(rootView, 2131363095);
                                                if (nameText != null) {
                                                    id = 2131363096;
                                                    final SimpleTextView dateText = ViewBindings.findChildViewById(rootView, 2131363096);
                                                    if (dateText != null) {
                                                        id = 2131363128;
                                                        final SimpleTextView priceText = ViewBindings.findChildViewById(rootView, 2131363128);
                                                        if (priceText != null) {
                                                            id = 2131363164;
                                                            final RecyclerView itemsList = ViewBindings.findChildViewById(rootView, 2131363164);
                                                            if (itemsList != null) {
                                                                // Same ID as the toolbar in ToolbarListBinding.
                                                                // Lookups are confined to this rootView, so the two
                                                                // layouts do not interfere.
                                                                id = 2131363525;
                                                                final SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, 2131363525);
                                                                if (toolbar != null) {
                                                                    id = 2131363526;
                                                                    final SimpleTextView countText = ViewBindings.findChildViewById(rootView, 2131363526);
                                                                    if (countText != null) {
                                                                        // The only place the root is cast. A root of another
                                                                        // type throws ClassCastException only after all
                                                                        // fifteen lookups succeed.
                                                                        return new CoordinatorListBinding(
                                                                            (CoordinatorLayout) rootView,
                                                                            appBar,
                                                                            headerBinding,
                                                                            footerBinding,
                                                                            titleText,
                                                                            subtitleText,
                                                                            infoBinding,
                                                                            detailsLayout,
                                                                            contentLayout,
                                                                            avatar,
                                                                            nameText,
                                                                            dateText,
                                                                            priceText,
                                                                            itemsList,
                                                                            toolbar,
                                                                            countText);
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
        // If id names no resource, getResourceName throws Resources.NotFoundException in place of
        // this message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
