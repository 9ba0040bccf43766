/*
 * Gathers typed references to the views of a detail screen whose root is a CoordinatorLayout: an
 * app bar with a collapsing toolbar and backdrop, a card with title, description, rating and
 * favorite images, price and property texts, tag and info containers, and a progress bar. bind is
 * the only factory here and takes an already-inflated root. It resolves every child id in a fixed
 * order and builds the binding only once all are found. A missing child aborts the lookup with an
 * exception naming that id, so no field of a returned instance is null. One field holds a nested
 * binding and one holds the root itself rather than a child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.expandable_text.ExpandableTextView;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class DetailScreenBinding implements ViewBinding {
    /**
     * The root handed to bind; the same object is also exposed through the public detailScreen
     * field.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView backdrop;

    /**
     * Nested binding built from the view found under R.id.searchAppBar, giving access to that
     * included layout's own children.
     */
    @NonNull
    public final IncludedAppBarBinding detailAppBar;

    @NonNull
    public final CardView detailCardView;

    @NonNull
    public final LinearLayout detailInfoContainer;

    @NonNull
    public final CollapsingToolbarLayout detailLayoutToolbar;

    @NonNull
    public final FrameLayout detailLeftPanel;

    @NonNull
    public final FrameLayout detailRightPanel;

    /**
     * Not a looked-up child: bind casts the root itself and stores it here, so this is the same
     * object that getRoot() returns.
     */
    @NonNull
    public final CoordinatorLayout detailScreen;

    @NonNull
    public final SimpleTextView detailTitle;

    @NonNull
    public final ExpandableTextView detailTxtDescription;

    /**
     * Held as a plain View, so bind accepts a view of any class under this id.
     */
    @NonNull
    public final View detailUnderlineEnd;

    @NonNull
    public final ImageView imgRating;

    @NonNull
    public final ImageView imgSaveFavorite;

    @NonNull
    public final LinearLayout llTags;

    @NonNull
    public final ConstraintLayout previewOnlyLayout;

    @NonNull
    public final LinearLayout priceContainer;

    @NonNull
    public final LinearLayout propertiesContainer;

    @NonNull
    public final SimpleTextView priceBody;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SimpleTextView propertyHarvestValue;

    @NonNull
    public final SimpleTextView propertyRegionValue;

    @NonNull
    public final SimpleToolbar toolbar;

    @NonNull
    public final SimpleTextView tvTapToRate;

    @NonNull
    public final SimpleTextView tvWineBrand;

    @NonNull
    public final SimpleTextView tvWineType;

    @NonNull
    public final SimpleTextView tvWineVolume;

    @NonNull
    public final SimpleTextView valueAlcohol;

    @NonNull
    public final SimpleTextView valueSugarClass;

    @NonNull
    public final SimpleTextView valueAcidity;

    @NonNull
    public final SimpleTextView valueAfterTaste;

    /**
     * Only bind calls this private constructor, after every argument has passed its null check, so
     * it just stores them.
     */
    private DetailScreenBinding(@NonNull CoordinatorLayout rootView,
                                 @NonNull AppBarLayout appBarLayout,
                                 @NonNull ImageView backdrop,
                                 @NonNull IncludedAppBarBinding detailAppBar,
                                 @NonNull CardView detailCardView,
                                 @NonNull LinearLayout detailInfoContainer,
                                 @NonNull CollapsingToolbarLayout detailLayoutToolbar,
                                 @NonNull FrameLayout detailLeftPanel,
                                 @NonNull FrameLayout detailRightPanel,
                                 @NonNull CoordinatorLayout detailScreen,
                                 @NonNull SimpleTextView detailTitle,
                                 @NonNull ExpandableTextView detailTxtDescription,
                                 @NonNull View detailUnderlineEnd,
                                 @NonNull ImageView imgRating,
                                 @NonNull ImageView imgSaveFavorite,
                                 @NonNull LinearLayout llTags,
                                 @NonNull ConstraintLayout previewOnlyLayout,
                                 @NonNull LinearLayout priceContainer,
                                 @NonNull LinearLayout propertiesContainer,
                                 @NonNull SimpleTextView priceBody,
                                 @NonNull ProgressBar progressBar,
                                 @NonNull SimpleTextView propertyHarvestValue,
                                 @NonNull SimpleTextView propertyRegionValue,
                                 @NonNull SimpleToolbar toolbar,
                                 @NonNull SimpleTextView tvTapToRate,
                                 @NonNull SimpleTextView tvWineBrand,
                                 @NonNull SimpleTextView tvWineType,
                                 @NonNull SimpleTextView tvWineVolume,
                                 @NonNull SimpleTextView valueAlcohol,
                                 @NonNull SimpleTextView valueSugarClass,
                                 @NonNull SimpleTextView valueAcidity,
                                 @NonNull SimpleTextView valueAfterTaste) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backdrop = backdrop;
        this.detailAppBar = detailAppBar;
        this.detailCardView = detailCardView;
        this.detailInfoContainer = detailInfoContainer;
        this.detailLayoutToolbar = detailLayoutToolbar;
        this.detailLeftPanel = detailLeftPanel;
        this.detailRightPanel = detailRightPanel;
        this.detailScreen = detailScreen;
        this.detailTitle = detailTitle;
        this.detailTxtDescription = detailTxtDescription;
        this.detailUnderlineEnd = detailUnderlineEnd;
        this.imgRating = imgRating;
        this.imgSaveFavorite = imgSaveFavorite;
        this.llTags = llTags;
        this.previewOnlyLayout = previewOnlyLayout;
        this.priceContainer = priceContainer;
        this.propertiesContainer = propertiesContainer;
        this.priceBody = priceBody;
        this.progressBar = progressBar;
        this.propertyHarvestValue = propertyHarvestValue;
        this.propertyRegionValue = propertyRegionValue;
        this.toolbar = toolbar;
        this.tvTapToRate = tvTapToRate;
        this.tvWineBrand = tvWineBrand;
        this.tvWineType = tvWineType;
        this.tvWineVolume = tvWineVolume;
        this.valueAlcohol = valueAlcohol;
        this.valueSugarClass = valueSugarClass;
        this.valueAcidity = valueAcidity;
        this.valueAfterTaste = valueAfterTaste;
    }

    /**
     * Returns the CoordinatorLayout given to bind, the same object as detailScreen.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a CoordinatorLayout that already contains every child below; the order of
     * the lookups decides which id the exception names when several are missing.
     */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        int viewId;
        // Each step writes its id to viewId before searching; a null result breaks out of this
        // block past the constructor call, leaving viewId at the failed id for the message below.
        missingId: {
        viewId = R.id.appBarLayout;
        // findChildViewById returns its result typed as the assignment target, so a view with this
        // id but of an unrelated class throws ClassCastException here instead of taking the break.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (appBarLayout == null) break missingId;

        viewId = R.id.backdrop;
        ImageView backdrop = ViewBindings.findChildViewById(rootView, viewId);
        if (backdrop == null) break missingId;

        viewId = R.id.searchAppBar;
        // The included layout is first found as a plain View so that its null check can run before
        // IncludedAppBarBinding.bind receives it.
        View detailAppBarView = ViewBindings.findChildViewById(rootView, viewId);
        if (detailAppBarView == null) break missingId;
        // IncludedAppBarBinding.bind builds the nested binding from the included root; any
        // exception it raises is not caught here and propagates out of this method.
        IncludedAppBarBinding detailAppBar = IncludedAppBarBinding.bind(detailAppBarView);

        viewId = R.id.detailCardView;
        CardView detailCardView = ViewBindings.findChildViewById(rootView, viewId);
        if (detailCardView == null) break missingId;

        viewId = R.id.detailInfoContainer;
        LinearLayout detailInfoContainer = ViewBindings.findChildViewById(rootView, viewId);
        if (detailInfoContainer == null) break missingId;

        viewId = R.id.detailLayoutToolbar;
        CollapsingToolbarLayout detailLayoutToolbar = ViewBindings.findChildViewById(rootView, viewId);
        if (detailLayoutToolbar == null) break missingId;

        viewId = R.id.detailLeftPanel;
        FrameLayout detailLeftPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (detailLeftPanel == null) break missingId;

        viewId = R.id.detailRightPanel;
        FrameLayout detailRightPanel = ViewBindings.findChildViewById(rootView, viewId);
        if (detailRightPanel == null) break missingId;

        // No lookup is needed because detailScreen is the root itself; for a root of another type
        // the cast throws ClassCastException before the remaining children are searched.
        CoordinatorLayout detailScreen = (CoordinatorLayout) rootView;

        viewId = R.id.detailTitle;
        SimpleTextView detailTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (detailTitle == null) break missingId;

        viewId = R.id.detailTxtDescription;
        // ExpandableTextView, SimpleTextView and SimpleToolbar are assigned by type, so the layout
        // must declare these classes or their subclasses for the matching ids.
        ExpandableTextView detailTxtDescription = ViewBindings.findChildViewById(rootView, viewId);
        if (detailTxtDescription == null) break missingId;

        viewId = R.id.detailUnderlineEnd;
        View detailUnderlineEnd = ViewBindings.findChildViewById(rootView, viewId);
        if (detailUnderlineEnd == null) break missingId;

        viewId = R.id.imgRating;
        ImageView imgRating = ViewBindings.findChildViewById(rootView, viewId);
        if (imgRating == null) break missingId;

        viewId = R.id.imgSaveFavorite;
        ImageView imgSaveFavorite = ViewBindings.findChildViewById(rootView, viewId);
        if (imgSaveFavorite == null) break missingId;

        viewId = R.id.llTags;
        LinearLayout llTags = ViewBindings.findChildViewById(rootView, viewId);
        if (llTags == null) break missingId;

        viewId = R.id.previewOnlyLayout;
        ConstraintLayout previewOnlyLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (previewOnlyLayout == null) break missingId;

        viewId = R.id.priceContainer;
        LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, viewId);
        if (priceContainer == null) break missingId;

        viewId = R.id.propertiesContainer;
        LinearLayout propertiesContainer = ViewBindings.findChildViewById(rootView, viewId);
        if (propertiesContainer == null) break missingId;

        // The view stored as priceBody is the one carrying R.id.title, so a layout change must
        // keep that id on the price text.
        viewId = R.id.title;
        SimpleTextView priceBody = ViewBindings.findChildViewById(rootView, viewId);
        if (priceBody == null) break missingId;

        viewId = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, viewId);
        if (progressBar == null) break missingId;

        viewId = R.id.propertyHarvestValue;
        SimpleTextView propertyHarvestValue = ViewBindings.findChildViewById(rootView, viewId);
        if (propertyHarvestValue == null) break missingId;

        viewId = R.id.propertyRegionValue;
        SimpleTextView propertyRegionValue = ViewBindings.findChildViewById(rootView, viewId);
        if (propertyRegionValue == null) break missingId;

        // The toolbar comes from R.id.searchToolbar, the same id ListScreenBinding3 binds, but
        // here the found view must be a SimpleToolbar.
        viewId = R.id.searchToolbar;
        SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
        if (toolbar == null) break missingId;

        viewId = R.id.tvTapToRate;
        SimpleTextView tvTapToRate = ViewBindings.findChildViewById(rootView, viewId);
        if (tvTapToRate == null) break missingId;

        viewId = R.id.tvWineBrand;
        SimpleTextView tvWineBrand = ViewBindings.findChildViewById(rootView, viewId);
        if (tvWineBrand == null) break missingId;

        viewId = R.id.tvWineType;
        SimpleTextView tvWineType = ViewBindings.findChildViewById(rootView, viewId);
        if (tvWineType == null) break missingId;

        viewId = R.id.tvWineVolume;
        SimpleTextView tvWineVolume = ViewBindings.findChildViewById(rootView, viewId);
        if (tvWineVolume == null) break missingId;

        viewId = R.id.valueAlcohol;
        SimpleTextView valueAlcohol = ViewBindings.findChildViewById(rootView, viewId);
        if (valueAlcohol == null) break missingId;

        viewId = R.id.valueSugarClass;
        SimpleTextView valueSugarClass = ViewBindings.findChildViewById(rootView, viewId);
        if (valueSugarClass == null) break missingId;

        viewId = R.id.valueAcidity;
        SimpleTextView valueAcidity = ViewBindings.findChildViewById(rootView, viewId);
        if (valueAcidity == null) break missingId;

        viewId = R.id.valueAfterTaste;
        SimpleTextView valueAfterTaste = ViewBindings.findChildViewById(rootView, viewId);
        if (valueAfterTaste == null) break missingId;

        // The root appears twice in the argument list, once as rootView and once as detailScreen,
        // so both fields refer to one object.
        return new DetailScreenBinding(detailScreen, appBarLayout, backdrop,
                detailAppBar, detailCardView, detailInfoContainer, detailLayoutToolbar,
                detailLeftPanel, detailRightPanel, detailScreen, detailTitle,
                detailTxtDescription, detailUnderlineEnd, imgRating, imgSaveFavorite, llTags,
                previewOnlyLayout, priceContainer, propertiesContainer, priceBody,
                progressBar, propertyHarvestValue, propertyRegionValue, toolbar,
                tvTapToRate, tvWineBrand, tvWineType, tvWineVolume, valueAlcohol,
                valueSugarClass, valueAcidity, valueAfterTaste);
        }
        // Reached only through a break, with viewId holding the id whose lookup returned null; for
        // example, if every view up to tvWineType is present but tvWineType is not, the message
        // ends with the package:id/tvWineType resource name.
        String missingId = rootView.getResources().getResourceName(viewId);
        // A failed bind surfaces as a NullPointerException rather than a null return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
