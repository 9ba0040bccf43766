/*
 * Holds typed references to the event card layout: an app bar with image, info text and toolbar,
 * then the status row, expandable description, price, date and time with a calendar row, place,
 * address with metro stops, map, wines list, the main button and an included loading layout.
 * inflate creates the layout and hands it to bind, which looks up all twenty-five child views in a
 * fixed order, stops at the first one missing and throws with its resource name. Only when every
 * view is found does it build the binding on a CoordinatorLayout root.
 */
package ru.telnelio.wine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.expandable_text.ExpandableTextView;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the event card: app bar with image, title and toolbar; status, description, price, date, calendar, place, address with metro, map, wines, the sign-up button and the loading overlay.
 */
public final class ActivityEventCardBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot and never looked up.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView imageTastingDetail;

    @NonNull
    public final SimpleTextView infoText;

    /**
     * An AppCompat Toolbar, as the import shows; a framework Toolbar under this ID fails the cast.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout layoutStatus;

    @NonNull
    public final SimpleTextView statusText;

    @NonNull
    public final ExpandableTextView textTastingDetailDescription;

    /**
     * Typed as plain View, so any view class under this ID passes.
     */
    @NonNull
    public final View dividerTastingDetailFirst;

    @NonNull
    public final SimpleTextView textTastingDetailPriceTitle;

    @NonNull
    public final SimpleTextView textTastingDetailPrice;

    @NonNull
    public final SimpleTextView textTastingDetailDateAndTimeTitle;

    @NonNull
    public final SimpleTextView textTastingDetailDateAndTime;

    /**
     * Only a reference; the binding attaches no click handling to this or to any other view.
     */
    @NonNull
    public final LinearLayout layoutCalendar;

    @NonNull
    public final View dividerTastingDetailSecond;

    @NonNull
    public final SimpleTextView textTastingDetailPlaceTitle;

    @NonNull
    public final SimpleTextView textTastingDetailPlace;

    @NonNull
    public final SimpleTextView textTastingDetailAddressTitle;

    @NonNull
    public final LinearLayout layoutTastingDetailAddress;

    @NonNull
    public final SimpleTextView titleText;

    /**
     * Typed FlexboxLayout, so the view under this ID must be one.
     */
    @NonNull
    public final FlexboxLayout recyclerViewCourseDetailStoreItemMetro;

    /**
     * A MapView draws only when its owner forwards the lifecycle calls to it; the binding just
     * holds it.
     */
    @NonNull
    public final MapView map;

    @NonNull
    public final LinearLayout layoutWines;

    /**
     * The binding sets no adapter on it.
     */
    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final SimpleButton textAsButtonTastingDetail;

    /**
     * A binding of the included loading layout, not the included view itself.
     */
    @NonNull
    public final LayoutLoadingBinding layoutProgress;

    /**
     * Private: instances come only from bind, after every reference has been checked non-null.
     */
    private ActivityEventCardBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView imageTastingDetail, @NonNull SimpleTextView infoText, @NonNull Toolbar toolbar, @NonNull LinearLayout layoutStatus, @NonNull SimpleTextView statusText, @NonNull ExpandableTextView textTastingDetailDescription, @NonNull View dividerTastingDetailFirst, @NonNull SimpleTextView textTastingDetailPriceTitle, @NonNull SimpleTextView textTastingDetailPrice, @NonNull SimpleTextView textTastingDetailDateAndTimeTitle, @NonNull SimpleTextView textTastingDetailDateAndTime, @NonNull LinearLayout layoutCalendar, @NonNull View dividerTastingDetailSecond, @NonNull SimpleTextView textTastingDetailPlaceTitle, @NonNull SimpleTextView textTastingDetailPlace, @NonNull SimpleTextView textTastingDetailAddressTitle, @NonNull LinearLayout layoutTastingDetailAddress, @NonNull SimpleTextView titleText, @NonNull FlexboxLayout recyclerViewCourseDetailStoreItemMetro, @NonNull MapView map, @NonNull LinearLayout layoutWines, @NonNull RecyclerView rvProducts, @NonNull SimpleButton textAsButtonTastingDetail, @NonNull LayoutLoadingBinding layoutProgress) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.imageTastingDetail = imageTastingDetail;
        this.infoText = infoText;
        this.toolbar = toolbar;
        this.layoutStatus = layoutStatus;
        this.statusText = statusText;
        this.textTastingDetailDescription = textTastingDetailDescription;
        this.dividerTastingDetailFirst = dividerTastingDetailFirst;
        this.textTastingDetailPriceTitle = textTastingDetailPriceTitle;
        this.textTastingDetailPrice = textTastingDetailPrice;
        this.textTastingDetailDateAndTimeTitle = textTastingDetailDateAndTimeTitle;
        this.textTastingDetailDateAndTime = textTastingDetailDateAndTime;
        this.layoutCalendar = layoutCalendar;
        this.dividerTastingDetailSecond = dividerTastingDetailSecond;
        this.textTastingDetailPlaceTitle = textTastingDetailPlaceTitle;
        this.textTastingDetailPlace = textTastingDetailPlace;
        this.textTastingDetailAddressTitle = textTastingDetailAddressTitle;
        this.layoutTastingDetailAddress = layoutTastingDetailAddress;
        this.titleText = titleText;
        this.recyclerViewCourseDetailStoreItemMetro = recyclerViewCourseDetailStoreItemMetro;
        this.map = map;
        this.layoutWines = layoutWines;
        this.rvProducts = rvProducts;
        this.textAsButtonTastingDetail = textAsButtonTastingDetail;
        // All twenty-six fields are final and set once here.
        this.layoutProgress = layoutProgress;
    }

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the root typed.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEventCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent only gives layout parameters; with attachToParent
        // true the parent has to be non-null for addView.
        View root = inflater.inflate(R.layout.activity_event_card, parent, false);
        if (attachToParent) {
            // Added only after inflating, so bind sees the same view tree either way.
            parent.addView(root);
        }
        // inflate and bind share one lookup path, so a missing view fails the same way whichever
        // is called.
        return bind(root);
    }

    @NonNull
    public static ActivityEventCardBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so after a break it still names the view not found.
        int id;
        // A labeled block: break leaves it for the throw below, while the normal path returns from
        // inside it.
        missingId: {
            id = R.id.appBar;
            // Searches under the root, not the root itself; a view of another class under this ID
            // throws ClassCastException at this assignment instead of being null.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.imageTastingDetail;
            ImageView imageTastingDetail = ViewBindings.findChildViewById(rootView, id);
            if (imageTastingDetail == null) {
                break missingId;
            }

            id = R.id.infoText;
            SimpleTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The lookups run in declaration order, so when several views are missing the message
            // names the earliest, appBar before toolbar.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.layoutStatus;
            LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.statusText;
            SimpleTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.textTastingDetailDescription;
            // A text view of another class under this ID, rather than ExpandableTextView, fails
            // here with ClassCastException.
            ExpandableTextView textTastingDetailDescription = ViewBindings.findChildViewById(rootView, id);
            if (textTastingDetailDescription == null) {
                break missingId;
            }

            id = R.id.dividerTastingDetailFirst;
            // Any view type is accepted here, so this check only asks that the ID exist.
            View dividerTastingDetailFirst = ViewBindings.findChildViewById(rootView, id);
            if (dividerTastingDetailFirst == null) {
                break missingId;
            }

            id = R.id.textTastingDetailPriceTitle;
            SimpleTextView textTastingDetailPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTastingDetailPriceTitle == null) {
                break missingId;
            }

            id = R.id.textTastingDetailPrice;
            SimpleTextView textTastingDetailPrice = ViewBindings.findChildViewById(rootView, id);
            if (textTastingDetailPrice == null) {
                break missingId;
            }

            id = R.id.textTastingDetailDateAndTimeTitle;
            SimpleTextView textTastingDetailDateAndTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTastingDetailDateAndTimeTitle == null) {
                break missingId;
            }

            id = R.id.textTastingDetailDateAndTime;
            SimpleTextView textTastingDetailDateAndTime = ViewBindings.findChildViewById(rootView, id);
            if (textTastingDetailDateAndTime == null) {
                break missingId;
            }

            id = R.id.layoutCalendar;
            LinearLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
            if (layoutCalendar == null) {
                break missingId;
            }

            id = R.id.dividerTastingDetailSecond;
            View dividerTastingDetailSecond = ViewBindings.findChildViewById(rootView, id);
            if (dividerTastingDetailSecond == null) {
                break missingId;
            }

            id = R.id.textTastingDetailPlaceTitle;
            SimpleTextView textTastingDetailPlaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTastingDetailPlaceTitle == null) {
                break missingId;
            }

            id = R.id.textTastingDetailPlace;
            SimpleTextView textTastingDetailPlace = ViewBindings.findChildViewById(rootView, id);
            if (textTastingDetailPlace == null) {
                break missingId;
            }

            id = R.id.textTastingDetailAddressTitle;
            SimpleTextView textTastingDetailAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTastingDetailAddressTitle == null) {
                break missingId;
            }

            id = R.id.layoutTastingDetailAddress;
            LinearLayout layoutTastingDetailAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutTastingDetailAddress == null) {
                break missingId;
            }

            id = R.id.titleText;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.recyclerViewCourseDetailStoreItemMetro;
            FlexboxLayout recyclerViewCourseDetailStoreItemMetro = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCourseDetailStoreItemMetro == null) {
                break missingId;
            }

            id = R.id.map;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.layoutWines;
            // layoutWines and rvProducts are separate lookups, so the layout must carry both IDs.
            LinearLayout layoutWines = ViewBindings.findChildViewById(rootView, id);
            if (layoutWines == null) {
                break missingId;
            }

            id = R.id.rvProducts;
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.textAsButtonTastingDetail;
            SimpleButton textAsButtonTastingDetail = ViewBindings.findChildViewById(rootView, id);
            if (textAsButtonTastingDetail == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            // Looked up as a plain View because LayoutLoadingBinding wraps it on the next step.
            View layoutProgressView = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgressView == null) {
                break missingId;
            }
            // Wrapping happens inside bind, so a failure in LayoutLoadingBinding.bind propagates
            // from here rather than through the missingId path.
            LayoutLoadingBinding layoutProgress = LayoutLoadingBinding.bind(layoutProgressView);

            // The root cast requires activity_event_card to have a CoordinatorLayout at its top;
            // the arguments follow the constructor's order.
            return new ActivityEventCardBinding((CoordinatorLayout) rootView, appBar, imageTastingDetail, infoText, toolbar, layoutStatus, statusText, textTastingDetailDescription, dividerTastingDetailFirst, textTastingDetailPriceTitle, textTastingDetailPrice, textTastingDetailDateAndTimeTitle, textTastingDetailDateAndTime, layoutCalendar, dividerTastingDetailSecond, textTastingDetailPlaceTitle, textTastingDetailPlace, textTastingDetailAddressTitle, layoutTastingDetailAddress, titleText, recyclerViewCourseDetailStoreItemMetro, map, layoutWines, rvProducts, textAsButtonTastingDetail, layoutProgress);
        }
        // getResourceName turns the failing id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get a NullPointerException carrying that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
