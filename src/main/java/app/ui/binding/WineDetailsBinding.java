/*
 * Binds an existing view tree whose root is a ConstraintLayout, with one final field per required
 * child: buttons, tabs, images, containers, a scroll view, a review list, a tag row, two pagers
 * and many text views. Only bind creates instances. It resolves all 57 child views by id in a
 * fixed order, wraps one included panel in its own FrameRootBinding, and passes everything
 * positionally to the private constructor. The first absent view stops the sequence and becomes a
 * NullPointerException naming its resource, so a constructed binding never holds a null field.
 * Callers must supply an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import ru.telnelio.wine.ui.widget.expandable_text.ExpandableTextView;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Every field is final, so a binding never changes after bind returns; the views it points to
 * still can.
 */
public final class WineDetailsBinding implements Bindings.ViewBinding {
    /**
     * The view given to bind, stored after a cast rather than found by id; getRoot returns this
     * same object.
     */
    private final ConstraintLayout rootLayout;

    public final SimpleButton buttonPrimary;
    public final SimpleButton buttonSecondary;
    public final TextView textTitle;
    public final TextView textSubtitle;
    /**
     * Typed as plain View, so the layout may use any widget class under this id without a cast
     * failing.
     */
    public final View divider;
    public final SimpleTextView textPrice;
    public final ImageView imageCover;
    public final SimpleTextView textRating;
    /**
     * One of two TabLayout fields; tabsSecondary is looked up much later in bind, so the two are
     * not adjacent in any of the lists.
     */
    public final TabLayout tabsMain;
    /**
     * Holds a nested binding built by FrameRootBinding.bind from the view found under the panel's
     * id, not the view itself.
     */
    public final FrameRootBinding includedPanel;
    /**
     * Declared as AppCompatImageView, narrower than the plain ImageView used for imageLogo, so the
     * layout widget under this id must be that class or a subclass.
     */
    public final AppCompatImageView iconFavorite;
    public final ImageView imageLogo;
    public final AppCompatImageView iconShare;
    public final AppCompatImageView iconClose;
    public final SimpleTextView textCount;
    public final FrameLayout frameTop;
    public final FrameLayout frameBottom;
    /**
     * A ConstraintLayout found by id inside the root, separate from rootLayout even though both
     * share the type.
     */
    public final ConstraintLayout layoutContent;
    public final LinearLayout layoutActions;
    public final FrameLayout frameOverlay;
    public final NestedScrollView scrollContent;
    public final LinearLayout layoutHeader;
    public final LinearLayout layoutFooter;
    public final TabLayout tabsSecondary;
    public final TextView textHint;
    public final FlexboxLayout flexTags;
    public final RecyclerView listReviews;
    public final SimpleTextView textDetail1;
    public final SimpleTextView textDetail2;
    public final SimpleTextView textDetail3;
    public final SimpleTextView textDetail4;
    public final SimpleTextView textDetail5;
    public final SimpleTextView textDetail6;
    public final SimpleTextView textDetail7;
    public final SimpleTextView textDetail8;
    public final SimpleTextView textDetail9;
    public final SimpleTextView textDetail10;
    public final SimpleTextView textDetail11;
    public final SimpleTextView textDetail12;
    public final SimpleTextView textDetail13;
    public final SimpleTextView textDetail14;
    public final SimpleTextView textDetail15;
    /**
     * The only ExpandableTextView here. It sits between textDetail15 and textDetail16 in the
     * field list, the parameter list and bind's argument list, and must keep that position in all
     * three.
     */
    public final ExpandableTextView textDescription;
    public final SimpleTextView textDetail16;
    public final SimpleTextView textDetail17;
    public final SimpleTextView textDetail18;
    public final SimpleTextView textDetail19;
    public final SimpleTextView textDetail20;
    public final SimpleTextView textDetail21;
    public final SimpleTextView textDetail22;
    public final SimpleTextView textDetail23;
    public final SimpleTextView textDetail24;
    public final SimpleTextView textDetail25;
    public final SimpleTextView textDetail26;
    public final FrameLayout frameExtra;
    /**
     * ViewPager2 is referenced by full name throughout this class instead of through an import.
     */
    public final androidx.viewpager2.widget.ViewPager2 pagerFirst;
    public final androidx.viewpager2.widget.ViewPager2 pagerSecond;

    /**
     * Private, so bind is the only way to create an instance. It stores each argument without
     * checks, relying on bind to have rejected nulls. The 58 parameters are positional, and many
     * neighbours share a type, so reordering them here without reordering bind's argument list
     * still compiles but puts views in the wrong fields.
     */
    private WineDetailsBinding(
            ConstraintLayout rootLayout,
            SimpleButton buttonPrimary,
            SimpleButton buttonSecondary,
            TextView textTitle,
            TextView textSubtitle,
            View divider,
            SimpleTextView textPrice,
            ImageView imageCover,
            SimpleTextView textRating,
            TabLayout tabsMain,
            FrameRootBinding includedPanel,
            AppCompatImageView iconFavorite,
            ImageView imageLogo,
            AppCompatImageView iconShare,
            AppCompatImageView iconClose,
            SimpleTextView textCount,
            FrameLayout frameTop,
            FrameLayout frameBottom,
            ConstraintLayout layoutContent,
            LinearLayout layoutActions,
            FrameLayout frameOverlay,
            NestedScrollView scrollContent,
            LinearLayout layoutHeader,
            LinearLayout layoutFooter,
            TabLayout tabsSecondary,
            TextView textHint,
            FlexboxLayout flexTags,
            RecyclerView listReviews,
            SimpleTextView textDetail1,
            SimpleTextView textDetail2,
            SimpleTextView textDetail3,
            SimpleTextView textDetail4,
            SimpleTextView textDetail5,
            SimpleTextView textDetail6,
            SimpleTextView textDetail7,
            SimpleTextView textDetail8,
            SimpleTextView textDetail9,
            SimpleTextView textDetail10,
            SimpleTextView textDetail11,
            SimpleTextView textDetail12,
            SimpleTextView textDetail13,
            SimpleTextView textDetail14,
            SimpleTextView textDetail15,
            ExpandableTextView textDescription,
            SimpleTextView textDetail16,
            SimpleTextView textDetail17,
            SimpleTextView textDetail18,
            SimpleTextView textDetail19,
            SimpleTextView textDetail20,
            SimpleTextView textDetail21,
            SimpleTextView textDetail22,
            SimpleTextView textDetail23,
            SimpleTextView textDetail24,
            SimpleTextView textDetail25,
            SimpleTextView textDetail26,
            FrameLayout frameExtra,
            androidx.viewpager2.widget.ViewPager2 pagerFirst,
            androidx.viewpager2.widget.ViewPager2 pagerSecond
    ) {
        // Assignment order has no effect; only the pairing of each parameter with its same-named
        // field matters.
        this.rootLayout = rootLayout;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.divider = divider;
        this.textPrice = textPrice;
        this.imageCover = imageCover;
        this.textRating = textRating;
        this.tabsMain = tabsMain;
        this.includedPanel = includedPanel;
        this.iconFavorite = iconFavorite;
        this.imageLogo = imageLogo;
        this.iconShare = iconShare;
        this.iconClose = iconClose;
        this.textCount = textCount;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.layoutContent = layoutContent;
        this.layoutActions = layoutActions;
        this.frameOverlay = frameOverlay;
        this.scrollContent = scrollContent;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.tabsSecondary = tabsSecondary;
        this.textHint = textHint;
        this.flexTags = flexTags;
        this.listReviews = listReviews;
        this.textDetail1 = textDetail1;
        this.textDetail2 = textDetail2;
        this.textDetail3 = textDetail3;
        this.textDetail4 = textDetail4;
        this.textDetail5 = textDetail5;
        this.textDetail6 = textDetail6;
        this.textDetail7 = textDetail7;
        this.textDetail8 = textDetail8;
        this.textDetail9 = textDetail9;
        this.textDetail10 = textDetail10;
        this.textDetail11 = textDetail11;
        this.textDetail12 = textDetail12;
        this.textDetail13 = textDetail13;
        this.textDetail14 = textDetail14;
        this.textDetail15 = textDetail15;
        this.textDescription = textDescription;
        this.textDetail16 = textDetail16;
        this.textDetail17 = textDetail17;
        this.textDetail18 = textDetail18;
        this.textDetail19 = textDetail19;
        this.textDetail20 = textDetail20;
        this.textDetail21 = textDetail21;
        this.textDetail22 = textDetail22;
        this.textDetail23 = textDetail23;
        this.textDetail24 = textDetail24;
        this.textDetail25 = textDetail25;
        this.textDetail26 = textDetail26;
        this.frameExtra = frameExtra;
        this.pagerFirst = pagerFirst;
        this.pagerSecond = pagerSecond;
    }

    /**
     * Resolves children from rootView strictly in the order written. The order matters only for
     * reporting: when several views are absent, only the first one reached is named. Each result
     * is cast before its null check, so null passes the cast and reaches the check, while a view
     * of the wrong class throws ClassCastException straight out of bind. On success it returns a
     * new binding and never returns null.
     */
    public static WineDetailsBinding bind(View rootView) {
        // Holds the id of the lookup in progress; after a break it is the id that failed, which is
        // all the error path below uses.
        int id;
        // A missing view breaks out with its id set for the error below
        do {
        // Each id literal appears twice, once here and once in the lookup call. If the two differ,
        // a missing view is reported under the wrong resource name; for example, looking up
        // 2131362070 while id still held 2131362069 would blame textTitle's resource.
        id = 2131362034;
        SimpleButton buttonPrimary = (SimpleButton) Bindings.ViewBindings.findChildViewById(rootView, 2131362034);
        if (buttonPrimary == null) break;

        id = 2131362068;
        SimpleButton buttonSecondary = (SimpleButton) Bindings.ViewBindings.findChildViewById(rootView, 2131362068);
        if (buttonSecondary == null) break;

        // textTitle and textSubtitle are cast only to TextView, so any TextView subclass in the
        // layout satisfies them, unlike the SimpleTextView casts elsewhere.
        id = 2131362069;
        TextView textTitle = (TextView) Bindings.ViewBindings.findChildViewById(rootView, 2131362069);
        if (textTitle == null) break;

        id = 2131362070;
        TextView textSubtitle = (TextView) Bindings.ViewBindings.findChildViewById(rootView, 2131362070);
        if (textSubtitle == null) break;

        id = 2131362072;
        // No cast, so this lookup can fail only by returning null.
        View divider = Bindings.ViewBindings.findChildViewById(rootView, 2131362072);
        if (divider == null) break;

        id = 2131362094;
        SimpleTextView textPrice = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131362094);
        if (textPrice == null) break;

        id = 2131362095;
        ImageView imageCover = (ImageView) Bindings.ViewBindings.findChildViewById(rootView, 2131362095);
        if (imageCover == null) break;

        id = 2131362096;
        SimpleTextView textRating = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131362096);
        if (textRating == null) break;

        id = 2131362388;
        // Only the TabLayout's presence is required; bind creates or checks no tabs in it.
        TabLayout tabsMain = (TabLayout) Bindings.ViewBindings.findChildViewById(rootView, 2131362388);
        if (tabsMain == null) break;

        id = 2131362451;
        // Found as a plain View first so the null check can report the panel's own id; only then
        // is it handed to FrameRootBinding.bind.
        View includedPanel = Bindings.ViewBindings.findChildViewById(rootView, 2131362451);
        if (includedPanel == null) break;
        // FrameRootBinding.bind runs while id still holds the panel's id, but anything it throws
        // leaves this method directly and does not reach the missing-view message below.
        FrameRootBinding binding_includedPanel = FrameRootBinding.bind(includedPanel);

        id = 2131362629;
        AppCompatImageView iconFavorite = (AppCompatImageView) Bindings.ViewBindings.findChildViewById(rootView, 2131362629);
        if (iconFavorite == null) break;

        id = 2131362630;
        ImageView imageLogo = (ImageView) Bindings.ViewBindings.findChildViewById(rootView, 2131362630);
        if (imageLogo == null) break;

        id = 2131362637;
        AppCompatImageView iconShare = (AppCompatImageView) Bindings.ViewBindings.findChildViewById(rootView, 2131362637);
        if (iconShare == null) break;

        id = 2131362642;
        AppCompatImageView iconClose = (AppCompatImageView) Bindings.ViewBindings.findChildViewById(rootView, 2131362642);
        if (iconClose == null) break;

        id = 2131362644;
        SimpleTextView textCount = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131362644);
        if (textCount == null) break;

        // The FrameLayout, LinearLayout and ConstraintLayout containers below are required like
        // any leaf view; an absent container stops binding just as an absent text view does.
        id = 2131362764;
        FrameLayout frameTop = (FrameLayout) Bindings.ViewBindings.findChildViewById(rootView, 2131362764);
        if (frameTop == null) break;

        id = 2131362765;
        FrameLayout frameBottom = (FrameLayout) Bindings.ViewBindings.findChildViewById(rootView, 2131362765);
        if (frameBottom == null) break;

        id = 2131362766;
        ConstraintLayout layoutContent = (ConstraintLayout) Bindings.ViewBindings.findChildViewById(rootView, 2131362766);
        if (layoutContent == null) break;

        id = 2131362770;
        LinearLayout layoutActions = (LinearLayout) Bindings.ViewBindings.findChildViewById(rootView, 2131362770);
        if (layoutActions == null) break;

        id = 2131362780;
        FrameLayout frameOverlay = (FrameLayout) Bindings.ViewBindings.findChildViewById(rootView, 2131362780);
        if (frameOverlay == null) break;

        id = 2131362782;
        NestedScrollView scrollContent = (NestedScrollView) Bindings.ViewBindings.findChildViewById(rootView, 2131362782);
        if (scrollContent == null) break;

        id = 2131362790;
        LinearLayout layoutHeader = (LinearLayout) Bindings.ViewBindings.findChildViewById(rootView, 2131362790);
        if (layoutHeader == null) break;

        id = 2131362793;
        LinearLayout layoutFooter = (LinearLayout) Bindings.ViewBindings.findChildViewById(rootView, 2131362793);
        if (layoutFooter == null) break;

        id = 2131363073;
        TabLayout tabsSecondary = (TabLayout) Bindings.ViewBindings.findChildViewById(rootView, 2131363073);
        if (tabsSecondary == null) break;

        // Example: if no view with id 2131363088 exists, every earlier lookup succeeds and id is
        // set to 2131363088. The null result breaks the loop, and the thrown message is the fixed
        // prefix followed by that id's resource name; later views such as flexTags are never
        // looked up.
        id = 2131363088;
        TextView textHint = (TextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363088);
        if (textHint == null) break;

        id = 2131363215;
        // This cast needs the flexbox library's FlexboxLayout, so the layout must declare that
        // class or a subclass under this id.
        FlexboxLayout flexTags = (FlexboxLayout) Bindings.ViewBindings.findChildViewById(rootView, 2131363215);
        if (flexTags == null) break;

        id = 2131363218;
        // Only the RecyclerView is stored; bind sets no adapter or layout manager on it.
        RecyclerView listReviews = (RecyclerView) Bindings.ViewBindings.findChildViewById(rootView, 2131363218);
        if (listReviews == null) break;

        // The numbered text views are looked up in number order, except that textDescription is
        // taken between textDetail15 and textDetail16. Each number is tied to one id here and to
        // the same position in the constructor call.
        id = 2131363717;
        SimpleTextView textDetail1 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363717);
        if (textDetail1 == null) break;

        id = 2131363718;
        SimpleTextView textDetail2 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363718);
        if (textDetail2 == null) break;

        id = 2131363719;
        SimpleTextView textDetail3 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363719);
        if (textDetail3 == null) break;

        id = 2131363726;
        SimpleTextView textDetail4 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363726);
        if (textDetail4 == null) break;

        id = 2131363727;
        SimpleTextView textDetail5 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363727);
        if (textDetail5 == null) break;

        id = 2131363728;
        SimpleTextView textDetail6 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363728);
        if (textDetail6 == null) break;

        id = 2131363729;
        SimpleTextView textDetail7 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363729);
        if (textDetail7 == null) break;

        id = 2131363734;
        SimpleTextView textDetail8 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363734);
        if (textDetail8 == null) break;

        id = 2131363739;
        SimpleTextView textDetail9 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363739);
        if (textDetail9 == null) break;

        id = 2131363740;
        SimpleTextView textDetail10 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363740);
        if (textDetail10 == null) break;

        id = 2131363741;
        SimpleTextView textDetail11 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363741);
        if (textDetail11 == null) break;

        id = 2131363743;
        SimpleTextView textDetail12 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363743);
        if (textDetail12 == null) break;

        id = 2131363745;
        SimpleTextView textDetail13 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363745);
        if (textDetail13 == null) break;

        id = 2131363746;
        SimpleTextView textDetail14 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363746);
        if (textDetail14 == null) break;

        id = 2131363747;
        SimpleTextView textDetail15 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363747);
        if (textDetail15 == null) break;

        // textDescription is looked up between textDetail15 and textDetail16 and cast to
        // ExpandableTextView. Changing that widget's class in the layout means changing this cast
        // and the field type together.
        id = 2131363748;
        ExpandableTextView textDescription = (ExpandableTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363748);
        if (textDescription == null) break;

        id = 2131363749;
        SimpleTextView textDetail16 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363749);
        if (textDetail16 == null) break;

        id = 2131363750;
        SimpleTextView textDetail17 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363750);
        if (textDetail17 == null) break;

        id = 2131363757;
        SimpleTextView textDetail18 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363757);
        if (textDetail18 == null) break;

        id = 2131363758;
        SimpleTextView textDetail19 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363758);
        if (textDetail19 == null) break;

        id = 2131363760;
        SimpleTextView textDetail20 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363760);
        if (textDetail20 == null) break;

        id = 2131363763;
        SimpleTextView textDetail21 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363763);
        if (textDetail21 == null) break;

        id = 2131363764;
        SimpleTextView textDetail22 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363764);
        if (textDetail22 == null) break;

        id = 2131363765;
        SimpleTextView textDetail23 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363765);
        if (textDetail23 == null) break;

        id = 2131363768;
        SimpleTextView textDetail24 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363768);
        if (textDetail24 == null) break;

        id = 2131363776;
        SimpleTextView textDetail25 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363776);
        if (textDetail25 == null) break;

        id = 2131363777;
        SimpleTextView textDetail26 = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363777);
        if (textDetail26 == null) break;

        id = 2131363810;
        FrameLayout frameExtra = (FrameLayout) Bindings.ViewBindings.findChildViewById(rootView, 2131363810);
        if (frameExtra == null) break;

        id = 2131363831;
        // The two pagers are the last lookups, so a missing pager is reported only when every
        // other view was found.
        androidx.viewpager2.widget.ViewPager2 pagerFirst = (androidx.viewpager2.widget.ViewPager2) Bindings.ViewBindings.findChildViewById(rootView, 2131363831);
        if (pagerFirst == null) break;

        id = 2131363832;
        androidx.viewpager2.widget.ViewPager2 pagerSecond = (androidx.viewpager2.widget.ViewPager2) Bindings.ViewBindings.findChildViewById(rootView, 2131363832);
        if (pagerSecond == null) break;

        // The arguments must follow the constructor's parameter order exactly, and the compiler
        // catches only a change of type. For example, swapping textDetail3 and textDetail4 here
        // compiles and silently puts each view in the other's field.
        return new WineDetailsBinding(
                (ConstraintLayout) rootView,
                buttonPrimary,
                buttonSecondary,
                textTitle,
                textSubtitle,
                divider,
                textPrice,
                imageCover,
                textRating,
                tabsMain,
                binding_includedPanel,
                iconFavorite,
                imageLogo,
                iconShare,
                iconClose,
                textCount,
                frameTop,
                frameBottom,
                layoutContent,
                layoutActions,
                frameOverlay,
                scrollContent,
                layoutHeader,
                layoutFooter,
                tabsSecondary,
                textHint,
                flexTags,
                listReviews,
                textDetail1,
                textDetail2,
                textDetail3,
                textDetail4,
                textDetail5,
                textDetail6,
                textDetail7,
                textDetail8,
                textDetail9,
                textDetail10,
                textDetail11,
                textDetail12,
                textDetail13,
                textDetail14,
                textDetail15,
                textDescription,
                textDetail16,
                textDetail17,
                textDetail18,
                textDetail19,
                textDetail20,
                textDetail21,
                textDetail22,
                textDetail23,
                textDetail24,
                textDetail25,
                textDetail26,
                frameExtra,
                pagerFirst,
                pagerSecond
        );
        } while (false);

        // getResourceName turns the integer id into its resource name for the message; an id
        // unknown to the root's Resources makes this call throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException carrying the resource name, so callers that catch
        // it see which required view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object bind received as rootView, not a copy or a lookup.
        return rootLayout;
    }
}
