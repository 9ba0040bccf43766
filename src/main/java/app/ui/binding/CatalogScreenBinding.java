/*
 * Binds the catalog screen layout. bind takes an already inflated root and looks up 70 required
 * child views by id, one after another. Two of them are included layouts, which it hands to their
 * own bind methods. It stores each result in a public final field, so screen code reads views
 * directly. The lookups nest so that the first null ends the chain, and the single throw at the
 * end reports the id held in missingId. Only after every lookup succeeds is the root cast to
 * FrameLayout and the constructor called, so a caller gets either a fully populated binding or an
 * exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.CenteredArrowBubbleView;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView;

/**
 * Class for viewBinding
 */
public final class CatalogScreenBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to FrameLayout; private and reachable only through getRoot.
     */
    private final FrameLayout rootLayout;
    /**
     * Six SimpleButton fields; sixthButton is declared after titleView, matching both the
     * constructor's parameter order and the order bind looks them up.
     */
    public final SimpleButton firstButton;
    public final SimpleButton secondButton;
    public final SimpleButton thirdButton;
    public final SimpleButton fourthButton;
    public final SimpleButton fifthButton;
    /**
     * Filled from the id title_view and typed as the framework TextView, unlike the labels and
     * captions, which must be SimpleTextView.
     */
    public final TextView titleView;
    public final SimpleButton sixthButton;
    public final ConstraintLayout contentLayout;
    /**
     * Both dividers are kept as plain View because bind applies no cast to them, so any view class
     * under those ids is accepted.
     */
    public final View firstDivider;
    public final View secondDivider;
    public final SimpleTextView firstLabel;
    public final SimpleTextView secondLabel;
    public final SimpleEditText searchInput;
    /**
     * Not a view but the SectionBinding built from the view found under filterPanel, so its own
     * fields reach into that included layout.
     */
    public final SectionBinding filterPanel;
    public final FrameLayout panelFrame;
    /**
     * Likewise a sub-binding, made by ImageTextBinding5.bind from the view found under itemPanel;
     * the included view itself is not stored.
     */
    public final ImageTextBinding5 itemPanel;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final ImageView imageView;
    public final LinearLayout firstRow;
    public final FrameLayout secondFrame;
    public final ConstraintLayout secondContainer;
    public final FrameLayout thirdFrame;
    public final FrameLayout fourthFrame;
    /**
     * mainScroll and bottomScroll are both NestedScrollView and are filled from the constructor's
     * nestedScrollView and nestedScrollView2 parameters respectively.
     */
    public final NestedScrollView mainScroll;
    public final LinearLayout listRow;
    public final CardView card;
    public final ConstraintLayout cardContent;
    public final LinearLayout firstColumn;
    public final LinearLayout secondColumn;
    public final LinearLayout thirdColumn;
    public final ConstraintLayout bottomContainer;
    public final LinearLayout fourthRow;
    public final LinearLayout fifthRow;
    public final FrameLayout fifthFrame;
    public final ConstraintLayout sixthContainer;
    public final FrameLayout sixthFrame;
    public final FrameLayout seventhFrame;
    /**
     * Typed as the project widget CenteredArrowBubbleView; this class only stores it and never
     * configures it.
     */
    public final CenteredArrowBubbleView arrowBubble;
    public final FrameLayout eighthFrame;
    public final ProgressBar loadingIndicator;
    /**
     * firstList, fourthList and fifthList are declared as SimpleRecyclerView, while secondList and
     * thirdList only as the library RecyclerView, matching the casts in bind.
     */
    public final SimpleRecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final SimpleRecyclerView fourthList;
    public final SimpleRecyclerView fifthList;
    public final NestedScrollView bottomScroll;
    /**
     * The SwipeRefreshLayout found under refreshLayout; refresh listeners and the refreshing state
     * are left to whoever holds this binding.
     */
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Twenty-two SimpleTextView caption fields follow, filled in declaration order from the
     * constructor's simpleTextView3 through simpleTextView24.
     */
    public final SimpleTextView firstCaption;
    public final SimpleTextView secondCaption;
    public final SimpleTextView thirdCaption;
    public final SimpleTextView fourthCaption;
    public final SimpleTextView fifthCaption;
    public final SimpleTextView sixthCaption;
    public final SimpleTextView seventhCaption;
    public final SimpleTextView eighthCaption;
    public final SimpleTextView ninthCaption;
    public final SimpleTextView tenthCaption;
    public final SimpleTextView eleventhCaption;
    public final SimpleTextView twelfthCaption;
    public final SimpleTextView thirteenthCaption;
    public final SimpleTextView fourteenthCaption;
    public final SimpleTextView fifteenthCaption;
    public final SimpleTextView sixteenthCaption;
    public final SimpleTextView seventeenthCaption;
    public final SimpleTextView eighteenthCaption;
    public final SimpleTextView nineteenthCaption;
    public final SimpleTextView twentiethCaption;
    public final SimpleTextView twentyFirstCaption;
    public final SimpleTextView twentySecondCaption;

    /**
     * Called only from bind, which passes each found view in lookup order. The constructor only
     * assigns, so it relies on bind for the non-null guarantee. With 71 positional parameters, a
     * shifted argument would silently land in the wrong field. Parameter numbers are offset from
     * field numbers in places, for example frameLayout3 is stored in secondFrame and
     * simpleTextView3 in firstCaption.
     */
    private CatalogScreenBinding(FrameLayout frameLayout, SimpleButton simpleButton, SimpleButton simpleButton2, SimpleButton simpleButton3, SimpleButton simpleButton4, SimpleButton simpleButton5, TextView textView, SimpleButton simpleButton6, ConstraintLayout constraintLayout, View view, View view2, SimpleTextView simpleTextView, SimpleTextView simpleTextView2, SimpleEditText simpleEditText, SectionBinding sectionBinding, FrameLayout frameLayout2, ImageTextBinding5 imageTextBinding5, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ImageView imageView, LinearLayout linearLayout, FrameLayout frameLayout3, ConstraintLayout constraintLayout2, FrameLayout frameLayout4, FrameLayout frameLayout5, NestedScrollView nestedScrollView, LinearLayout linearLayout2, CardView cardView, ConstraintLayout constraintLayout3, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, ConstraintLayout constraintLayout4, LinearLayout linearLayout6, LinearLayout linearLayout7, FrameLayout frameLayout6, ConstraintLayout constraintLayout5, FrameLayout frameLayout7, FrameLayout frameLayout8, CenteredArrowBubbleView centeredArrowBubbleView, FrameLayout frameLayout9, ProgressBar progressBar, SimpleRecyclerView simpleRecyclerView, RecyclerView recyclerView, RecyclerView recyclerView2, SimpleRecyclerView simpleRecyclerView2, SimpleRecyclerView simpleRecyclerView3, NestedScrollView nestedScrollView2, SwipeRefreshLayout swipeRefreshLayout, SimpleTextView simpleTextView3, SimpleTextView simpleTextView4, SimpleTextView simpleTextView5, SimpleTextView simpleTextView6, SimpleTextView simpleTextView7, SimpleTextView simpleTextView8, SimpleTextView simpleTextView9, SimpleTextView simpleTextView10, SimpleTextView simpleTextView11, SimpleTextView simpleTextView12, SimpleTextView simpleTextView13, SimpleTextView simpleTextView14, SimpleTextView simpleTextView15, SimpleTextView simpleTextView16, SimpleTextView simpleTextView17, SimpleTextView simpleTextView18, SimpleTextView simpleTextView19, SimpleTextView simpleTextView20, SimpleTextView simpleTextView21, SimpleTextView simpleTextView22, SimpleTextView simpleTextView23, SimpleTextView simpleTextView24) {
        this.rootLayout = frameLayout;
        this.firstButton = simpleButton;
        this.secondButton = simpleButton2;
        this.thirdButton = simpleButton3;
        this.fourthButton = simpleButton4;
        this.fifthButton = simpleButton5;
        this.titleView = textView;
        this.sixthButton = simpleButton6;
        this.contentLayout = constraintLayout;
        this.firstDivider = view;
        this.secondDivider = view2;
        this.firstLabel = simpleTextView;
        this.secondLabel = simpleTextView2;
        this.searchInput = simpleEditText;
        // The two sub-bindings are stored as binding objects, not as the views they were built
        // from.
        this.filterPanel = sectionBinding;
        this.panelFrame = frameLayout2;
        this.itemPanel = imageTextBinding5;
        this.firstImage = appCompatImageView;
        this.secondImage = appCompatImageView2;
        this.imageView = imageView;
        this.firstRow = linearLayout;
        this.secondFrame = frameLayout3;
        this.secondContainer = constraintLayout2;
        this.thirdFrame = frameLayout4;
        this.fourthFrame = frameLayout5;
        this.mainScroll = nestedScrollView;
        this.listRow = linearLayout2;
        this.card = cardView;
        this.cardContent = constraintLayout3;
        this.firstColumn = linearLayout3;
        this.secondColumn = linearLayout4;
        this.thirdColumn = linearLayout5;
        this.bottomContainer = constraintLayout4;
        this.fourthRow = linearLayout6;
        this.fifthRow = linearLayout7;
        this.fifthFrame = frameLayout6;
        this.sixthContainer = constraintLayout5;
        this.sixthFrame = frameLayout7;
        this.seventhFrame = frameLayout8;
        this.arrowBubble = centeredArrowBubbleView;
        this.eighthFrame = frameLayout9;
        this.loadingIndicator = progressBar;
        this.firstList = simpleRecyclerView;
        this.secondList = recyclerView;
        this.thirdList = recyclerView2;
        this.fourthList = simpleRecyclerView2;
        this.fifthList = simpleRecyclerView3;
        this.bottomScroll = nestedScrollView2;
        this.refreshLayout = swipeRefreshLayout;
        // Captions start at simpleTextView3 because the first two SimpleTextView parameters belong
        // to firstLabel and secondLabel.
        this.firstCaption = simpleTextView3;
        this.secondCaption = simpleTextView4;
        this.thirdCaption = simpleTextView5;
        this.fourthCaption = simpleTextView6;
        this.fifthCaption = simpleTextView7;
        this.sixthCaption = simpleTextView8;
        this.seventhCaption = simpleTextView9;
        this.eighthCaption = simpleTextView10;
        this.ninthCaption = simpleTextView11;
        this.tenthCaption = simpleTextView12;
        this.eleventhCaption = simpleTextView13;
        this.twelfthCaption = simpleTextView14;
        this.thirteenthCaption = simpleTextView15;
        this.fourteenthCaption = simpleTextView16;
        this.fifteenthCaption = simpleTextView17;
        this.sixteenthCaption = simpleTextView18;
        this.seventeenthCaption = simpleTextView19;
        this.eighteenthCaption = simpleTextView20;
        this.nineteenthCaption = simpleTextView21;
        this.twentiethCaption = simpleTextView22;
        this.twentyFirstCaption = simpleTextView23;
        this.twentySecondCaption = simpleTextView24;
    }

    /**
     * Expects the root of the catalog screen layout. No inflate method exists here, so the caller
     * inflates the layout and passes its root in. The result is a fully populated binding or an
     * exception, never null.
     */
    public static CatalogScreenBinding bind(View view) {
        // missingId starts at the first id and is reassigned just before each later lookup, so
        // whenever the throw at the end is reached it names the lookup that returned null.
        // Example: if firstButton and secondButton exist but thirdButton does not, the chain stops
        // at the third test with missingId equal to R.id.thirdButton. The message then ends with
        // that id's resource name.
        int missingId = R.id.firstButton;
        // Every search starts from the root passed in, and if the root has no matching child the
        // method throws for firstButton. When a view with this id exists but is of another class,
        // the cast throws ClassCastException instead of reaching the NullPointerException below.
        SimpleButton simpleButton = (SimpleButton) ViewBindings.findChildViewById(view, R.id.firstButton);
        if (simpleButton != null) {
            // Each step follows one pattern: record the id, look it up, cast, and go one level
            // deeper only on success. Looking up before updating missingId would make the message
            // name the previous view instead of the missing one.
            missingId = R.id.secondButton;
            SimpleButton simpleButton2 = (SimpleButton) ViewBindings.findChildViewById(view, R.id.secondButton);
            if (simpleButton2 != null) {
                // Reached only after the earlier lookups succeeded, so a layout missing several
                // views reports just the first missing one in this order, never all of them.
                missingId = R.id.thirdButton;
                SimpleButton simpleButton3 = (SimpleButton) ViewBindings.findChildViewById(view, R.id.thirdButton);
                if (simpleButton3 != null) {
                    // The order of these checks, not the order of views in the layout, decides
                    // which id a failed bind reports. Reordering the steps would change error
                    // messages but not the binding built on success.
                    missingId = R.id.fourthButton;
                    SimpleButton simpleButton4 = (SimpleButton) ViewBindings.findChildViewById(view, R.id.fourthButton);
                    if (simpleButton4 != null) {
                        // The fifth button goes into the constructor's sixth argument, because the
                        // root takes the first slot and each found view follows in lookup order.
                        missingId = R.id.fifthButton;
                        SimpleButton simpleButton5 = (SimpleButton) ViewBindings.findChildViewById(view, R.id.fifthButton);
                        if (simpleButton5 != null) {
                            // title_view is the only id here written with underscores; it fills
                            // the titleView field. Its cast is to the framework TextView, so any
                            // TextView subclass placed under this id passes.
                            missingId = R.id.title_view;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title_view);
                            if (textView != null) {
                                // sixthButton is looked up after title_view, so its constructor
                                // slot follows the TextView even though the other buttons come
                                // before it. The constructor call at the end keeps the same order.
                                missingId = R.id.sixthButton;
                                SimpleButton simpleButton6 = (SimpleButton) ViewBindings.findChildViewById(view, R.id.sixthButton);
                                if (simpleButton6 != null) {
                                    // contentLayout is only checked and cast; bind never searches
                                    // inside it, and every later lookup still starts from the
                                    // root.
                                    missingId = R.id.contentLayout;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
                                    if (constraintLayout != null) {
                                        // Dividers are not cast, so only their presence is
                                        // enforced and any view class under these ids is accepted.
                                        missingId = R.id.firstDivider;
                                        View firstDividerView = ViewBindings.findChildViewById(view, R.id.firstDivider);
                                        if (firstDividerView != null) {
                                            // The second divider also stays a plain View, because
                                            // the secondDivider field needs no narrower type.
                                            missingId = R.id.secondDivider;
                                            View secondDividerView = ViewBindings.findChildViewById(view, R.id.secondDivider);
                                            if (secondDividerView != null) {
                                                // Both labels must be SimpleTextView or a subclass;
                                                // a plain TextView under either id fails the cast
                                                // with ClassCastException.
                                                missingId = R.id.firstLabel;
                                                SimpleTextView simpleTextView = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.firstLabel);
                                                if (simpleTextView != null) {
                                                    // secondLabel fills the slot right after firstLabel.
                                                    // Swapping their ids in the layout would silently
                                                    // swap the fields, since only type and presence are
                                                    // checked.
                                                    missingId = R.id.secondLabel;
                                                    SimpleTextView simpleTextView2 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.secondLabel);
                                                    if (simpleTextView2 != null) {
                                                        // searchInput is the only editable type bound here,
                                                        // and its cast requires SimpleEditText or a
                                                        // subclass.
                                                        missingId = R.id.searchInput;
                                                        SimpleEditText simpleEditText = (SimpleEditText) ViewBindings.findChildViewById(view, R.id.searchInput);
                                                        if (simpleEditText != null) {
                                                            // filterPanel is an included layout. The view found
                                                            // under this id is not stored itself; only the
                                                            // SectionBinding built from it is kept.
                                                            missingId = R.id.filterPanel;
                                                            View filterPanelView = ViewBindings.findChildViewById(view, R.id.filterPanel);
                                                            if (filterPanelView != null) {
                                                                // Any exception thrown by SectionBinding.bind
                                                                // propagates out of this method right here, before
                                                                // the remaining lookups run, and the message built
                                                                // from missingId is never produced.
                                                                SectionBinding filterPanelBinding = SectionBinding.bind(filterPanelView);
                                                                // panelFrame is resolved after the filter panel's
                                                                // sub-binding has been built; if a later lookup
                                                                // fails, that sub-binding is discarded with
                                                                // everything else.
                                                                missingId = R.id.panelFrame;
                                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.panelFrame);
                                                                if (frameLayout != null) {
                                                                    // itemPanel follows the same included-layout pattern
                                                                    // as filterPanel: the found view is only passed on,
                                                                    // and the field holds the binding made from it.
                                                                    missingId = R.id.itemPanel;
                                                                    View itemPanelView = ViewBindings.findChildViewById(view, R.id.itemPanel);
                                                                    if (itemPanelView != null) {
                                                                        // As with the filter panel, an exception from
                                                                        // ImageTextBinding5.bind leaves this method at once,
                                                                        // without reaching the missing-view throw.
                                                                        ImageTextBinding5 itemPanelBinding = ImageTextBinding5.bind(itemPanelView);
                                                                        // The two AppCompatImageView lookups are stricter
                                                                        // than the ImageView one that follows. A plain
                                                                        // ImageView under firstImage or secondImage fails
                                                                        // its cast, while the imageView id accepts any
                                                                        // ImageView, AppCompatImageView included.
                                                                        missingId = R.id.firstImage;
                                                                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.firstImage);
                                                                        if (appCompatImageView != null) {
                                                                            // secondImage uses the same strict
                                                                            // AppCompatImageView cast as firstImage and fills
                                                                            // the slot right after it.
                                                                            missingId = R.id.secondImage;
                                                                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.secondImage);
                                                                            if (appCompatImageView2 != null) {
                                                                                // The id imageView is cast to the framework
                                                                                // ImageView and stored in the field of the same
                                                                                // name.
                                                                                missingId = R.id.imageView;
                                                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                                                                                if (imageView != null) {
                                                                                    // Containers start here. Each is cast to exactly one
                                                                                    // of LinearLayout, FrameLayout, ConstraintLayout,
                                                                                    // CardView or NestedScrollView, so a container of
                                                                                    // another class under the same id fails its cast.
                                                                                    missingId = R.id.firstRow;
                                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.firstRow);
                                                                                    if (linearLayout != null) {
                                                                                        // FrameLayout numbering is shifted by one between
                                                                                        // locals and constructor parameters because the root
                                                                                        // takes the constructor's first FrameLayout
                                                                                        // parameter. The local frameLayout2 found here
                                                                                        // arrives as frameLayout3 and is stored in
                                                                                        // secondFrame.
                                                                                        missingId = R.id.secondFrame;
                                                                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.secondFrame);
                                                                                        if (frameLayout2 != null) {
                                                                                            // ConstraintLayout locals and parameters share
                                                                                            // numbering, so constraintLayout2 here is
                                                                                            // constraintLayout2 in the constructor, which stores
                                                                                            // it in secondContainer.
                                                                                            missingId = R.id.secondContainer;
                                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.secondContainer);
                                                                                            if (constraintLayout2 != null) {
                                                                                                // thirdFrame arrives in the constructor as
                                                                                                // frameLayout4, following the same one-off shift as
                                                                                                // secondFrame.
                                                                                                missingId = R.id.thirdFrame;
                                                                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.thirdFrame);
                                                                                                if (frameLayout3 != null) {
                                                                                                    // fourthFrame is local frameLayout4 and constructor
                                                                                                    // frameLayout5, the last FrameLayout looked up
                                                                                                    // before the scroll container.
                                                                                                    missingId = R.id.fourthFrame;
                                                                                                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fourthFrame);
                                                                                                    if (frameLayout4 != null) {
                                                                                                        // This first NestedScrollView maps to the
                                                                                                        // constructor's nestedScrollView parameter, and the
                                                                                                        // later bottomScroll lookup maps to
                                                                                                        // nestedScrollView2.
                                                                                                        missingId = R.id.mainScroll;
                                                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.mainScroll);
                                                                                                        if (nestedScrollView != null) {
                                                                                                            // listRow is the second LinearLayout; LinearLayout
                                                                                                            // locals and parameters share numbering, unlike
                                                                                                            // FrameLayouts.
                                                                                                            missingId = R.id.listRow;
                                                                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.listRow);
                                                                                                            if (linearLayout2 != null) {
                                                                                                                // The id card must resolve to a CardView or a
                                                                                                                // subclass; it is the only CardView in this binding.
                                                                                                                missingId = R.id.card;
                                                                                                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.card);
                                                                                                                if (cardView != null) {
                                                                                                                    // cardContent is searched for from the root, not
                                                                                                                    // from card, so this lookup does not itself require
                                                                                                                    // it to sit inside the card.
                                                                                                                    missingId = R.id.cardContent;
                                                                                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cardContent);
                                                                                                                    if (constraintLayout3 != null) {
                                                                                                                        // The three column lookups run in sequence and map
                                                                                                                        // to firstColumn, secondColumn and thirdColumn in
                                                                                                                        // the same order.
                                                                                                                        missingId = R.id.firstColumn;
                                                                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.firstColumn);
                                                                                                                        if (linearLayout3 != null) {
                                                                                                                            // secondColumn is local linearLayout4 and
                                                                                                                            // constructor linearLayout4, showing the shared
                                                                                                                            // LinearLayout numbering.
                                                                                                                            missingId = R.id.secondColumn;
                                                                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.secondColumn);
                                                                                                                            if (linearLayout4 != null) {
                                                                                                                                // If only thirdColumn is missing, the first two
                                                                                                                                // columns were already found, yet the method still
                                                                                                                                // throws and returns none of them.
                                                                                                                                missingId = R.id.thirdColumn;
                                                                                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.thirdColumn);
                                                                                                                                if (linearLayout5 != null) {
                                                                                                                                    // bottomContainer is the fourth ConstraintLayout in
                                                                                                                                    // lookup order and passes to the constructor as
                                                                                                                                    // constraintLayout4.
                                                                                                                                    missingId = R.id.bottomContainer;
                                                                                                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottomContainer);
                                                                                                                                    if (constraintLayout4 != null) {
                                                                                                                                        // fourthRow and fifthRow are LinearLayouts; locals
                                                                                                                                        // linearLayout6 and linearLayout7 pass straight to
                                                                                                                                        // parameters of the same names.
                                                                                                                                        missingId = R.id.fourthRow;
                                                                                                                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.fourthRow);
                                                                                                                                        if (linearLayout6 != null) {
                                                                                                                                            // fifthRow is the last LinearLayout looked up, so no
                                                                                                                                            // further LinearLayout follows in the chain.
                                                                                                                                            missingId = R.id.fifthRow;
                                                                                                                                            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.fifthRow);
                                                                                                                                            if (linearLayout7 != null) {
                                                                                                                                                // fifthFrame is local frameLayout5 and constructor
                                                                                                                                                // frameLayout6, again shifted by one because of the
                                                                                                                                                // root.
                                                                                                                                                missingId = R.id.fifthFrame;
                                                                                                                                                FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fifthFrame);
                                                                                                                                                if (frameLayout5 != null) {
                                                                                                                                                    // sixthContainer is the fifth and last
                                                                                                                                                    // ConstraintLayout lookup, stored from constructor
                                                                                                                                                    // parameter constraintLayout5.
                                                                                                                                                    missingId = R.id.sixthContainer;
                                                                                                                                                    ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.sixthContainer);
                                                                                                                                                    if (constraintLayout5 != null) {
                                                                                                                                                        // sixthFrame and seventhFrame follow; the locals
                                                                                                                                                        // frameLayout6 and frameLayout7 reach the
                                                                                                                                                        // constructor as frameLayout7 and frameLayout8.
                                                                                                                                                        missingId = R.id.sixthFrame;
                                                                                                                                                        FrameLayout frameLayout6 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.sixthFrame);
                                                                                                                                                        if (frameLayout6 != null) {
                                                                                                                                                            // seventhFrame must be found before arrowBubble is
                                                                                                                                                            // even searched for, so a missing frame here masks
                                                                                                                                                            // any problem with the bubble view.
                                                                                                                                                            missingId = R.id.seventhFrame;
                                                                                                                                                            FrameLayout frameLayout7 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.seventhFrame);
                                                                                                                                                            if (frameLayout7 != null) {
                                                                                                                                                                // arrowBubble must be a CenteredArrowBubbleView or a
                                                                                                                                                                // subclass; this binding only finds and stores it.
                                                                                                                                                                missingId = R.id.arrowBubble;
                                                                                                                                                                CenteredArrowBubbleView centeredArrowBubbleView = (CenteredArrowBubbleView) ViewBindings.findChildViewById(view, R.id.arrowBubble);
                                                                                                                                                                if (centeredArrowBubbleView != null) {
                                                                                                                                                                    // eighthFrame is the last FrameLayout: local
                                                                                                                                                                    // frameLayout8, constructor frameLayout9, the ninth
                                                                                                                                                                    // FrameLayout counting the root.
                                                                                                                                                                    missingId = R.id.eighthFrame;
                                                                                                                                                                    FrameLayout frameLayout8 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.eighthFrame);
                                                                                                                                                                    if (frameLayout8 != null) {
                                                                                                                                                                        // loadingIndicator is the only ProgressBar; the
                                                                                                                                                                        // binding sets neither its visibility nor its
                                                                                                                                                                        // progress.
                                                                                                                                                                        missingId = R.id.loadingIndicator;
                                                                                                                                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingIndicator);
                                                                                                                                                                        if (progressBar != null) {
                                                                                                                                                                            // The five list lookups mix two classes: firstList,
                                                                                                                                                                            // fourthList and fifthList must be
                                                                                                                                                                            // SimpleRecyclerView, while secondList and thirdList
                                                                                                                                                                            // only need to be RecyclerView. Any RecyclerView
                                                                                                                                                                            // subclass, SimpleRecyclerView included if it is
                                                                                                                                                                            // one, passes for those two.
                                                                                                                                                                            missingId = R.id.firstList;
                                                                                                                                                                            SimpleRecyclerView simpleRecyclerView = (SimpleRecyclerView) ViewBindings.findChildViewById(view, R.id.firstList);
                                                                                                                                                                            if (simpleRecyclerView != null) {
                                                                                                                                                                                // SimpleRecyclerView and RecyclerView locals are
                                                                                                                                                                                // numbered separately, so this first RecyclerView is
                                                                                                                                                                                // local recyclerView even though firstList came
                                                                                                                                                                                // before it.
                                                                                                                                                                                missingId = R.id.secondList;
                                                                                                                                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.secondList);
                                                                                                                                                                                if (recyclerView != null) {
                                                                                                                                                                                    // thirdList is local recyclerView2 and constructor
                                                                                                                                                                                    // recyclerView2, stored in thirdList.
                                                                                                                                                                                    missingId = R.id.thirdList;
                                                                                                                                                                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.thirdList);
                                                                                                                                                                                    if (recyclerView2 != null) {
                                                                                                                                                                                        // fourthList is local simpleRecyclerView2, the
                                                                                                                                                                                        // second SimpleRecyclerView, matching the
                                                                                                                                                                                        // constructor's simpleRecyclerView2 parameter.
                                                                                                                                                                                        missingId = R.id.fourthList;
                                                                                                                                                                                        SimpleRecyclerView simpleRecyclerView2 = (SimpleRecyclerView) ViewBindings.findChildViewById(view, R.id.fourthList);
                                                                                                                                                                                        if (simpleRecyclerView2 != null) {
                                                                                                                                                                                            // fifthList is local simpleRecyclerView3 and the
                                                                                                                                                                                            // last list lookup.
                                                                                                                                                                                            missingId = R.id.fifthList;
                                                                                                                                                                                            SimpleRecyclerView simpleRecyclerView3 = (SimpleRecyclerView) ViewBindings.findChildViewById(view, R.id.fifthList);
                                                                                                                                                                                            if (simpleRecyclerView3 != null) {
                                                                                                                                                                                                // bottomScroll is the second NestedScrollView and
                                                                                                                                                                                                // the last container checked before the refresh
                                                                                                                                                                                                // layout.
                                                                                                                                                                                                missingId = R.id.bottomScroll;
                                                                                                                                                                                                NestedScrollView nestedScrollView2 = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.bottomScroll);
                                                                                                                                                                                                if (nestedScrollView2 != null) {
                                                                                                                                                                                                    // The SwipeRefreshLayout is only located here; this
                                                                                                                                                                                                    // method attaches no refresh listener.
                                                                                                                                                                                                    missingId = R.id.refreshLayout;
                                                                                                                                                                                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
                                                                                                                                                                                                    if (swipeRefreshLayout != null) {
                                                                                                                                                                                                        // The twenty-two caption lookups start here. Their
                                                                                                                                                                                                        // locals run from simpleTextView3 to
                                                                                                                                                                                                        // simpleTextView24 because simpleTextView and
                                                                                                                                                                                                        // simpleTextView2 were used for the labels, so
                                                                                                                                                                                                        // caption n lives in local simpleTextView n+2. For
                                                                                                                                                                                                        // example, eighthCaption is simpleTextView10.
                                                                                                                                                                                                        missingId = R.id.firstCaption;
                                                                                                                                                                                                        SimpleTextView simpleTextView3 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.firstCaption);
                                                                                                                                                                                                        if (simpleTextView3 != null) {
                                                                                                                                                                                                            missingId = R.id.secondCaption;
                                                                                                                                                                                                            SimpleTextView simpleTextView4 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.secondCaption);
                                                                                                                                                                                                            if (simpleTextView4 != null) {
                                                                                                                                                                                                                // Each caption must be a SimpleTextView; a plain
                                                                                                                                                                                                                // TextView under a caption id fails the cast with
                                                                                                                                                                                                                // ClassCastException rather than reaching the throw
                                                                                                                                                                                                                // at the end.
                                                                                                                                                                                                                missingId = R.id.thirdCaption;
                                                                                                                                                                                                                SimpleTextView simpleTextView5 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.thirdCaption);
                                                                                                                                                                                                                if (simpleTextView5 != null) {
                                                                                                                                                                                                                    missingId = R.id.fourthCaption;
                                                                                                                                                                                                                    SimpleTextView simpleTextView6 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.fourthCaption);
                                                                                                                                                                                                                    if (simpleTextView6 != null) {
                                                                                                                                                                                                                        // Tracing the numbering: fifthCaption is read into
                                                                                                                                                                                                                        // simpleTextView7, passed as the constructor's
                                                                                                                                                                                                                        // simpleTextView7 argument and assigned to
                                                                                                                                                                                                                        // fifthCaption.
                                                                                                                                                                                                                        missingId = R.id.fifthCaption;
                                                                                                                                                                                                                        SimpleTextView simpleTextView7 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.fifthCaption);
                                                                                                                                                                                                                        if (simpleTextView7 != null) {
                                                                                                                                                                                                                            missingId = R.id.sixthCaption;
                                                                                                                                                                                                                            SimpleTextView simpleTextView8 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.sixthCaption);
                                                                                                                                                                                                                            if (simpleTextView8 != null) {
                                                                                                                                                                                                                                // A missing seventhCaption after all earlier views
                                                                                                                                                                                                                                // were found still yields no binding; the earlier
                                                                                                                                                                                                                                // lookups are discarded when the exception is
                                                                                                                                                                                                                                // thrown.
                                                                                                                                                                                                                                missingId = R.id.seventhCaption;
                                                                                                                                                                                                                                SimpleTextView simpleTextView9 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.seventhCaption);
                                                                                                                                                                                                                                if (simpleTextView9 != null) {
                                                                                                                                                                                                                                    missingId = R.id.eighthCaption;
                                                                                                                                                                                                                                    SimpleTextView simpleTextView10 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.eighthCaption);
                                                                                                                                                                                                                                    if (simpleTextView10 != null) {
                                                                                                                                                                                                                                        // No lookup in this chain tolerates null, so every
                                                                                                                                                                                                                                        // caption id must exist under the root for bind to
                                                                                                                                                                                                                                        // return.
                                                                                                                                                                                                                                        missingId = R.id.ninthCaption;
                                                                                                                                                                                                                                        SimpleTextView simpleTextView11 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.ninthCaption);
                                                                                                                                                                                                                                        if (simpleTextView11 != null) {
                                                                                                                                                                                                                                            missingId = R.id.tenthCaption;
                                                                                                                                                                                                                                            SimpleTextView simpleTextView12 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.tenthCaption);
                                                                                                                                                                                                                                            if (simpleTextView12 != null) {
                                                                                                                                                                                                                                                // eleventhCaption is local simpleTextView13, keeping
                                                                                                                                                                                                                                                // the offset of two between caption number and local
                                                                                                                                                                                                                                                // number.
                                                                                                                                                                                                                                                missingId = R.id.eleventhCaption;
                                                                                                                                                                                                                                                SimpleTextView simpleTextView13 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.eleventhCaption);
                                                                                                                                                                                                                                                if (simpleTextView13 != null) {
                                                                                                                                                                                                                                                    missingId = R.id.twelfthCaption;
                                                                                                                                                                                                                                                    SimpleTextView simpleTextView14 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.twelfthCaption);
                                                                                                                                                                                                                                                    if (simpleTextView14 != null) {
                                                                                                                                                                                                                                                        // A caption is found the same way whether it sits
                                                                                                                                                                                                                                                        // directly under the root or deeper inside a
                                                                                                                                                                                                                                                        // container, since each lookup starts at the root.
                                                                                                                                                                                                                                                        missingId = R.id.thirteenthCaption;
                                                                                                                                                                                                                                                        SimpleTextView simpleTextView15 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.thirteenthCaption);
                                                                                                                                                                                                                                                        if (simpleTextView15 != null) {
                                                                                                                                                                                                                                                            missingId = R.id.fourteenthCaption;
                                                                                                                                                                                                                                                            SimpleTextView simpleTextView16 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.fourteenthCaption);
                                                                                                                                                                                                                                                            if (simpleTextView16 != null) {
                                                                                                                                                                                                                                                                // If two views share the fifteenthCaption id, the
                                                                                                                                                                                                                                                                // lookup returns only one of them and the binding
                                                                                                                                                                                                                                                                // exposes that one alone.
                                                                                                                                                                                                                                                                missingId = R.id.fifteenthCaption;
                                                                                                                                                                                                                                                                SimpleTextView simpleTextView17 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.fifteenthCaption);
                                                                                                                                                                                                                                                                if (simpleTextView17 != null) {
                                                                                                                                                                                                                                                                    missingId = R.id.sixteenthCaption;
                                                                                                                                                                                                                                                                    SimpleTextView simpleTextView18 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.sixteenthCaption);
                                                                                                                                                                                                                                                                    if (simpleTextView18 != null) {
                                                                                                                                                                                                                                                                        // A failure here reports the resource name of
                                                                                                                                                                                                                                                                        // seventeenthCaption, so the message ends in
                                                                                                                                                                                                                                                                        // id/seventeenthCaption.
                                                                                                                                                                                                                                                                        missingId = R.id.seventeenthCaption;
                                                                                                                                                                                                                                                                        SimpleTextView simpleTextView19 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.seventeenthCaption);
                                                                                                                                                                                                                                                                        if (simpleTextView19 != null) {
                                                                                                                                                                                                                                                                            missingId = R.id.eighteenthCaption;
                                                                                                                                                                                                                                                                            SimpleTextView simpleTextView20 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.eighteenthCaption);
                                                                                                                                                                                                                                                                            if (simpleTextView20 != null) {
                                                                                                                                                                                                                                                                                // nineteenthCaption is local simpleTextView21, fed
                                                                                                                                                                                                                                                                                // to the constructor's simpleTextView21 parameter.
                                                                                                                                                                                                                                                                                missingId = R.id.nineteenthCaption;
                                                                                                                                                                                                                                                                                SimpleTextView simpleTextView21 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.nineteenthCaption);
                                                                                                                                                                                                                                                                                if (simpleTextView21 != null) {
                                                                                                                                                                                                                                                                                    missingId = R.id.twentiethCaption;
                                                                                                                                                                                                                                                                                    SimpleTextView simpleTextView22 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.twentiethCaption);
                                                                                                                                                                                                                                                                                    if (simpleTextView22 != null) {
                                                                                                                                                                                                                                                                                        // twentyFirstCaption is the next-to-last lookup, so
                                                                                                                                                                                                                                                                                        // a failure here means every other required view was
                                                                                                                                                                                                                                                                                        // present.
                                                                                                                                                                                                                                                                                        missingId = R.id.twentyFirstCaption;
                                                                                                                                                                                                                                                                                        SimpleTextView simpleTextView23 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.twentyFirstCaption);
                                                                                                                                                                                                                                                                                        if (simpleTextView23 != null) {
                                                                                                                                                                                                                                                                                            // twentySecondCaption is the last required view.
                                                                                                                                                                                                                                                                                            // Only when it is found does control reach the
                                                                                                                                                                                                                                                                                            // constructor call, which makes it the deepest check
                                                                                                                                                                                                                                                                                            // in the chain.
                                                                                                                                                                                                                                                                                            missingId = R.id.twentySecondCaption;
                                                                                                                                                                                                                                                                                            SimpleTextView simpleTextView24 = (SimpleTextView) ViewBindings.findChildViewById(view, R.id.twentySecondCaption);
                                                                                                                                                                                                                                                                                            if (simpleTextView24 != null) {
                                                                                                                                                                                                                                                                                                // The root is cast to FrameLayout only here, after
                                                                                                                                                                                                                                                                                                // every child was found. A root of another class
                                                                                                                                                                                                                                                                                                // therefore passes all lookups and then fails with
                                                                                                                                                                                                                                                                                                // ClassCastException instead of the missing-view
                                                                                                                                                                                                                                                                                                // message. Arguments follow lookup order exactly,
                                                                                                                                                                                                                                                                                                // with the two sub-bindings in place of their
                                                                                                                                                                                                                                                                                                // included views.
                                                                                                                                                                                                                                                                                                return new CatalogScreenBinding((FrameLayout) view, simpleButton, simpleButton2, simpleButton3, simpleButton4, simpleButton5, textView, simpleButton6, constraintLayout, firstDividerView, secondDividerView, simpleTextView, simpleTextView2, simpleEditText, filterPanelBinding, frameLayout, itemPanelBinding, appCompatImageView, appCompatImageView2, imageView, linearLayout, frameLayout2, constraintLayout2, frameLayout3, frameLayout4, nestedScrollView, linearLayout2, cardView, constraintLayout3, linearLayout3, linearLayout4, linearLayout5, constraintLayout4, linearLayout6, linearLayout7, frameLayout5, constraintLayout5, frameLayout6, frameLayout7, centeredArrowBubbleView, frameLayout8, progressBar, simpleRecyclerView, recyclerView, recyclerView2, simpleRecyclerView2, simpleRecyclerView3, nestedScrollView2, swipeRefreshLayout, simpleTextView3, simpleTextView4, simpleTextView5, simpleTextView6, simpleTextView7, simpleTextView8, simpleTextView9, simpleTextView10, simpleTextView11, simpleTextView12, simpleTextView13, simpleTextView14, simpleTextView15, simpleTextView16, simpleTextView17, simpleTextView18, simpleTextView19, simpleTextView20, simpleTextView21, simpleTextView22, simpleTextView23, simpleTextView24);
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through the closing braces to this single throw.
        // getResourceName turns the numeric id back into its package:type/entry name, so a missing
        // secondButton gives a message ending in id/secondButton.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the same object that was passed to bind, so a caller that inflated the layout itself
     * gets its own root view back.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
