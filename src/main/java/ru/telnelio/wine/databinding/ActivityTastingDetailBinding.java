/*
 * Gives typed access to the screen in R.layout.activity_tasting_detail under a FrameLayout root.
 * It holds a NestedScrollView of content, two ViewPager2 and TabLayout pairs, a RecyclerView,
 * SimpleTextView, SimpleButton and RatingView widgets, a top bar, a buy area and a nested
 * LayoutLoadingBinding. inflate creates the views and passes the root to bind, which runs 49 id
 * lookups in a fixed order and stops at the first miss with an exception naming that id. Only when
 * every lookup succeeds is the private constructor called, and it just stores the references; no
 * listeners, adapters or data are set here.
 */
package ru.telnelio.wine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.rating_view.RatingView;

/**
 * Binds the tasting card: the scrolling content (header, status, description, host, date, place, photos, FAQ, wines, certificate, notes), the top bar, the buy button and the loading overlay.
 */
public final class ActivityTastingDetailBinding implements ViewBinding {
    /**
     * The same view bind received, cast to FrameLayout and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Views are found by id anywhere under the root, so moving one in or out of this scroll view
     * in the layout needs no change to this class as long as its id and type stay the same.
     */
    @NonNull
    public final NestedScrollView layoutItems;

    @NonNull
    public final ImageView ivHeader;

    /**
     * Each SimpleTextView field must carry that class, or a subclass, under its id in the layout,
     * or bind fails with ClassCastException.
     */
    @NonNull
    public final SimpleTextView tvHeaderFormatGuests;

    @NonNull
    public final SimpleTextView tvHeaderName;

    @NonNull
    public final SimpleTextView tvHeaderPrice;

    @NonNull
    public final LinearLayout layoutStatus;

    @NonNull
    public final SimpleTextView textDetail19;

    @NonNull
    public final SimpleTextView textDetail6;

    @NonNull
    public final LinearLayout layoutCalvario;

    @NonNull
    public final ImageView calvarioAvatar;

    @NonNull
    public final SimpleTextView textCount;

    @NonNull
    public final SimpleTextView textTitle;

    @NonNull
    public final SimpleTextView textDetail4;

    @NonNull
    public final SimpleTextView tvAddToCalendar;

    @NonNull
    public final SimpleTextView textDetail20;

    @NonNull
    public final LinearLayout layoutTastingRoom;

    @NonNull
    public final SimpleTextView textDetail2;

    /**
     * Despite the rv prefix this is a FlexboxLayout, not a RecyclerView, so RecyclerView members
     * such as setAdapter are not available on it.
     */
    @NonNull
    public final FlexboxLayout rvMetro;

    @NonNull
    public final SimpleTextView tvRout;

    @NonNull
    public final SimpleTextView tvPhone;

    /**
     * pagerSecond and tabsSecondary, like vpFaq and faqDots below, are separate references. The
     * binding does not connect a pager to its tabs, so any syncing has to be set up by the code
     * using it.
     */
    @NonNull
    public final ViewPager2 pagerSecond;

    @NonNull
    public final TabLayout tabsSecondary;

    @NonNull
    public final SimpleTextView tvFaqTitle;

    @NonNull
    public final ViewPager2 vpFaq;

    @NonNull
    public final TabLayout faqDots;

    @NonNull
    public final SimpleTextView tvSuitableForTitle;

    @NonNull
    public final SimpleTextView tvSuitableFor;

    @NonNull
    public final SimpleTextView tvWinesDescriptionTitle;

    @NonNull
    public final SimpleTextView tvWinesDescription;

    /**
     * bind only finds this list and sets nothing on it.
     */
    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final LinearLayout layoutDisclaimer;

    @NonNull
    public final SimpleTextView textDetail7;

    @NonNull
    public final RatingView ratingView;

    @NonNull
    public final FrameLayout viewCertificate;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final ImageView ivBgPromo;

    @NonNull
    public final SimpleTextView textDetail24;

    /**
     * A SimpleButton, separate from buyButton, which is a LinearLayout.
     */
    @NonNull
    public final SimpleButton btnCertificate;

    @NonNull
    public final SimpleTextView textDetail12;

    @NonNull
    public final SimpleTextView tvPublicOffer;

    @NonNull
    public final LinearLayout layoutAppbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    /**
     * Held as plain View, so any view class under R.id.buyLayoutBackground passes the type check
     * in bind.
     */
    @NonNull
    public final View buyLayoutBackground;

    /**
     * A LinearLayout, not a Button subtype; buyButtonTitle, buyButtonTitleCenter and price are
     * held as their own fields.
     */
    @NonNull
    public final LinearLayout buyButton;

    @NonNull
    public final SimpleTextView buyButtonTitle;

    @NonNull
    public final SimpleTextView buyButtonTitleCenter;

    @NonNull
    public final SimpleTextView price;

    /**
     * A nested binding rather than a view: the view with id rootLayout is found first,
     * LayoutLoadingBinding.bind resolves its children, and they are reached through this field.
     */
    @NonNull
    public final LayoutLoadingBinding rootLayout;

    /**
     * Parameter order must match the call at the end of bind exactly. 25 parameters are
     * SimpleTextView, so swapping two would still compile and store the wrong views. The
     * constructor itself only stores references, so it relies on bind having finished all 49
     * lookups.
     */
    private ActivityTastingDetailBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView layoutItems, @NonNull ImageView ivHeader, @NonNull SimpleTextView tvHeaderFormatGuests, @NonNull SimpleTextView tvHeaderName, @NonNull SimpleTextView tvHeaderPrice, @NonNull LinearLayout layoutStatus, @NonNull SimpleTextView textDetail19, @NonNull SimpleTextView textDetail6, @NonNull LinearLayout layoutCalvario, @NonNull ImageView calvarioAvatar, @NonNull SimpleTextView textCount, @NonNull SimpleTextView textTitle, @NonNull SimpleTextView textDetail4, @NonNull SimpleTextView tvAddToCalendar, @NonNull SimpleTextView textDetail20, @NonNull LinearLayout layoutTastingRoom, @NonNull SimpleTextView textDetail2, @NonNull FlexboxLayout rvMetro, @NonNull SimpleTextView tvRout, @NonNull SimpleTextView tvPhone, @NonNull ViewPager2 pagerSecond, @NonNull TabLayout tabsSecondary, @NonNull SimpleTextView tvFaqTitle, @NonNull ViewPager2 vpFaq, @NonNull TabLayout faqDots, @NonNull SimpleTextView tvSuitableForTitle, @NonNull SimpleTextView tvSuitableFor, @NonNull SimpleTextView tvWinesDescriptionTitle, @NonNull SimpleTextView tvWinesDescription, @NonNull RecyclerView rvProducts, @NonNull LinearLayout layoutDisclaimer, @NonNull SimpleTextView textDetail7, @NonNull RatingView ratingView, @NonNull FrameLayout viewCertificate, @NonNull FrameLayout frameBottom, @NonNull ImageView ivBgPromo, @NonNull SimpleTextView textDetail24, @NonNull SimpleButton btnCertificate, @NonNull SimpleTextView textDetail12, @NonNull SimpleTextView tvPublicOffer, @NonNull LinearLayout layoutAppbar, @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull View buyLayoutBackground, @NonNull LinearLayout buyButton, @NonNull SimpleTextView buyButtonTitle, @NonNull SimpleTextView buyButtonTitleCenter, @NonNull SimpleTextView price, @NonNull LayoutLoadingBinding rootLayout) {
        this.rootView = rootView;
        this.layoutItems = layoutItems;
        this.ivHeader = ivHeader;
        this.tvHeaderFormatGuests = tvHeaderFormatGuests;
        this.tvHeaderName = tvHeaderName;
        this.tvHeaderPrice = tvHeaderPrice;
        this.layoutStatus = layoutStatus;
        this.textDetail19 = textDetail19;
        this.textDetail6 = textDetail6;
        this.layoutCalvario = layoutCalvario;
        this.calvarioAvatar = calvarioAvatar;
        this.textCount = textCount;
        this.textTitle = textTitle;
        this.textDetail4 = textDetail4;
        this.tvAddToCalendar = tvAddToCalendar;
        this.textDetail20 = textDetail20;
        this.layoutTastingRoom = layoutTastingRoom;
        this.textDetail2 = textDetail2;
        this.rvMetro = rvMetro;
        this.tvRout = tvRout;
        this.tvPhone = tvPhone;
        this.pagerSecond = pagerSecond;
        this.tabsSecondary = tabsSecondary;
        this.tvFaqTitle = tvFaqTitle;
        this.vpFaq = vpFaq;
        this.faqDots = faqDots;
        this.tvSuitableForTitle = tvSuitableForTitle;
        this.tvSuitableFor = tvSuitableFor;
        this.tvWinesDescriptionTitle = tvWinesDescriptionTitle;
        this.tvWinesDescription = tvWinesDescription;
        this.rvProducts = rvProducts;
        this.layoutDisclaimer = layoutDisclaimer;
        this.textDetail7 = textDetail7;
        this.ratingView = ratingView;
        this.viewCertificate = viewCertificate;
        this.frameBottom = frameBottom;
        this.ivBgPromo = ivBgPromo;
        this.textDetail24 = textDetail24;
        this.btnCertificate = btnCertificate;
        this.textDetail12 = textDetail12;
        this.tvPublicOffer = tvPublicOffer;
        this.layoutAppbar = layoutAppbar;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.buyLayoutBackground = buyLayoutBackground;
        this.buyButton = buyButton;
        this.buyButtonTitle = buyButtonTitle;
        this.buyButtonTitleCenter = buyButtonTitleCenter;
        this.price = price;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout given to bind, not layoutItems or rootLayout.
        return rootView;
    }

    @NonNull
    public static ActivityTastingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the new root, not parent, comes back for bind; parent
        // still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_tasting_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null. The root is appended as its
            // last child before any lookup runs, so if bind then throws, the root stays attached.
            parent.addView(root);
        }
        // bind runs on the fresh root, so a missing id in the layout fails at inflate time.
        return bind(root);
    }

    @NonNull
    public static ActivityTastingDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks out of this block with id still set to the view being searched for,
        // skipping all later lookups and dropping the views already found. For example, if
        // everything through price is found but R.id.rootLayout is not, 48 found views are
        // discarded and the message names rootLayout.
        missingId: {
            // Lookups follow the constructor's parameter order. Each one searches the children of
            // rootView and their descendants, never rootView itself, and returns null when no view
            // has the id.
            id = R.id.layoutItems;
            NestedScrollView layoutItems = ViewBindings.findChildViewById(rootView, id);
            if (layoutItems == null) {
                break missingId;
            }

            id = R.id.ivHeader;
            // The local's type decides the cast: findChildViewById is generic, so a view of
            // another class under this id throws ClassCastException on this line rather than
            // breaking out.
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.tvHeaderFormatGuests;
            SimpleTextView tvHeaderFormatGuests = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderFormatGuests == null) {
                break missingId;
            }

            id = R.id.tvHeaderName;
            SimpleTextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderName == null) {
                break missingId;
            }

            id = R.id.tvHeaderPrice;
            SimpleTextView tvHeaderPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderPrice == null) {
                break missingId;
            }

            id = R.id.layoutStatus;
            LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.textDetail19;
            SimpleTextView textDetail19 = ViewBindings.findChildViewById(rootView, id);
            if (textDetail19 == null) {
                break missingId;
            }

            id = R.id.textDetail6;
            SimpleTextView textDetail6 = ViewBindings.findChildViewById(rootView, id);
            if (textDetail6 == null) {
                break missingId;
            }

            id = R.id.layoutCalvario;
            LinearLayout layoutCalvario = ViewBindings.findChildViewById(rootView, id);
            if (layoutCalvario == null) {
                break missingId;
            }

            id = R.id.calvarioAvatar;
            ImageView calvarioAvatar = ViewBindings.findChildViewById(rootView, id);
            if (calvarioAvatar == null) {
                break missingId;
            }

            id = R.id.textCount;
            SimpleTextView textCount = ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingId;
            }

            id = R.id.textTitle;
            SimpleTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textDetail4;
            SimpleTextView textDetail4 = ViewBindings.findChildViewById(rootView, id);
            if (textDetail4 == null) {
                break missingId;
            }

            id = R.id.tvAddToCalendar;
            SimpleTextView tvAddToCalendar = ViewBindings.findChildViewById(rootView, id);
            if (tvAddToCalendar == null) {
                break missingId;
            }

            id = R.id.textDetail20;
            SimpleTextView textDetail20 = ViewBindings.findChildViewById(rootView, id);
            if (textDetail20 == null) {
                break missingId;
            }

            id = R.id.layoutTastingRoom;
            LinearLayout layoutTastingRoom = ViewBindings.findChildViewById(rootView, id);
            if (layoutTastingRoom == null) {
                break missingId;
            }

            id = R.id.textDetail2;
            SimpleTextView textDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (textDetail2 == null) {
                break missingId;
            }

            id = R.id.rvMetro;
            // Assigned to a FlexboxLayout, so the layout must declare a FlexboxLayout or a
            // subclass under R.id.rvMetro.
            FlexboxLayout rvMetro = ViewBindings.findChildViewById(rootView, id);
            if (rvMetro == null) {
                break missingId;
            }

            id = R.id.tvRout;
            SimpleTextView tvRout = ViewBindings.findChildViewById(rootView, id);
            if (tvRout == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            SimpleTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.pagerSecond;
            ViewPager2 pagerSecond = ViewBindings.findChildViewById(rootView, id);
            if (pagerSecond == null) {
                break missingId;
            }

            id = R.id.tabsSecondary;
            // Each pager is found independently of its tab layout; a missing tab layout still
            // fails the whole bind even when its pager exists.
            TabLayout tabsSecondary = ViewBindings.findChildViewById(rootView, id);
            if (tabsSecondary == null) {
                break missingId;
            }

            id = R.id.tvFaqTitle;
            SimpleTextView tvFaqTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFaqTitle == null) {
                break missingId;
            }

            id = R.id.vpFaq;
            ViewPager2 vpFaq = ViewBindings.findChildViewById(rootView, id);
            if (vpFaq == null) {
                break missingId;
            }

            id = R.id.faqDots;
            TabLayout faqDots = ViewBindings.findChildViewById(rootView, id);
            if (faqDots == null) {
                break missingId;
            }

            id = R.id.tvSuitableForTitle;
            SimpleTextView tvSuitableForTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSuitableForTitle == null) {
                break missingId;
            }

            id = R.id.tvSuitableFor;
            SimpleTextView tvSuitableFor = ViewBindings.findChildViewById(rootView, id);
            if (tvSuitableFor == null) {
                break missingId;
            }

            id = R.id.tvWinesDescriptionTitle;
            SimpleTextView tvWinesDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWinesDescriptionTitle == null) {
                break missingId;
            }

            id = R.id.tvWinesDescription;
            SimpleTextView tvWinesDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvWinesDescription == null) {
                break missingId;
            }

            id = R.id.rvProducts;
            // Found as a RecyclerView; no adapter, layout manager or decoration is set on it here.
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.layoutDisclaimer;
            LinearLayout layoutDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisclaimer == null) {
                break missingId;
            }

            id = R.id.textDetail7;
            SimpleTextView textDetail7 = ViewBindings.findChildViewById(rootView, id);
            if (textDetail7 == null) {
                break missingId;
            }

            id = R.id.ratingView;
            // Like every other field, this one must carry exactly this class or a subclass in the
            // layout.
            RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) {
                break missingId;
            }

            id = R.id.viewCertificate;
            FrameLayout viewCertificate = ViewBindings.findChildViewById(rootView, id);
            if (viewCertificate == null) {
                break missingId;
            }

            id = R.id.frameBottom;
            FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
            if (frameBottom == null) {
                break missingId;
            }

            id = R.id.ivBgPromo;
            ImageView ivBgPromo = ViewBindings.findChildViewById(rootView, id);
            if (ivBgPromo == null) {
                break missingId;
            }

            id = R.id.textDetail24;
            SimpleTextView textDetail24 = ViewBindings.findChildViewById(rootView, id);
            if (textDetail24 == null) {
                break missingId;
            }

            id = R.id.btnCertificate;
            // btnCertificate is looked up after viewCertificate, frameBottom, ivBgPromo and
            // textDetail24. If one of those is missing, its id is reported instead, even when this
            // button is also absent.
            SimpleButton btnCertificate = ViewBindings.findChildViewById(rootView, id);
            if (btnCertificate == null) {
                break missingId;
            }

            id = R.id.textDetail12;
            SimpleTextView textDetail12 = ViewBindings.findChildViewById(rootView, id);
            if (textDetail12 == null) {
                break missingId;
            }

            id = R.id.tvPublicOffer;
            SimpleTextView tvPublicOffer = ViewBindings.findChildViewById(rootView, id);
            if (tvPublicOffer == null) {
                break missingId;
            }

            id = R.id.layoutAppbar;
            LinearLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppbar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.buyLayoutBackground;
            // Typed as plain View, so this lookup fails only when the id is absent, never because
            // of the view's class.
            View buyLayoutBackground = ViewBindings.findChildViewById(rootView, id);
            if (buyLayoutBackground == null) {
                break missingId;
            }

            id = R.id.buyButton;
            // buyButton must be a LinearLayout or subclass; a Button placed under R.id.buyButton
            // would not pass this assignment.
            LinearLayout buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.buyButtonTitle;
            SimpleTextView buyButtonTitle = ViewBindings.findChildViewById(rootView, id);
            if (buyButtonTitle == null) {
                break missingId;
            }

            id = R.id.buyButtonTitleCenter;
            SimpleTextView buyButtonTitleCenter = ViewBindings.findChildViewById(rootView, id);
            if (buyButtonTitleCenter == null) {
                break missingId;
            }

            id = R.id.price;
            // price is the last plain view lookup; after it only the nested loading layout
            // remains.
            SimpleTextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            // Looked up as a plain View so that a missing include reports R.id.rootLayout through
            // the common error path below.
            View rootLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (rootLayoutView == null) {
                break missingId;
            }
            // Any checks on the included layout's own children are left to
            // LayoutLoadingBinding.bind; this method adds none.
            LayoutLoadingBinding rootLayout = LayoutLoadingBinding.bind(rootLayoutView);

            // Reached only when all 49 lookups succeeded. The cast needs the root to be a
            // FrameLayout, and the argument list must stay in the constructor's order.
            return new ActivityTastingDetailBinding((FrameLayout) rootView, layoutItems, ivHeader, tvHeaderFormatGuests, tvHeaderName, tvHeaderPrice, layoutStatus, textDetail19, textDetail6, layoutCalvario, calvarioAvatar, textCount, textTitle, textDetail4, tvAddToCalendar, textDetail20, layoutTastingRoom, textDetail2, rvMetro, tvRout, tvPhone, pagerSecond, tabsSecondary, tvFaqTitle, vpFaq, faqDots, tvSuitableForTitle, tvSuitableFor, tvWinesDescriptionTitle, tvWinesDescription, rvProducts, layoutDisclaimer, textDetail7, ratingView, viewCertificate, frameBottom, ivBgPromo, textDetail24, btnCertificate, textDetail12, tvPublicOffer, layoutAppbar, ivBack, ivShare, buyLayoutBackground, buyButton, buyButtonTitle, buyButtonTitleCenter, price, rootLayout);
        }
        // id still holds the failing lookup, so getResourceName turns it into the full
        // package:id/name string; a missing price view gives a message ending in :id/price.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here during bind rather than surfacing later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
