/*
 * Looks up a fixed set of views under a CoordinatorLayout root and keeps each one in a final
 * field, so callers reach any of them without searching the tree again. The static bind method
 * walks the tree once in a fixed order and checks each lookup for null before making the next. It
 * either passes every result to the private constructor or throws a NullPointerException naming
 * the first view it could not find. Two sub-trees go to LinearTextBinding2.bind and
 * FrameRootBinding.bind, and their results are stored as nested binding objects. The root view is
 * stored twice: as the private root behind getRoot and as the public coordinatorLayout field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.TopArrowBubbleView;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Implements the androidx ViewBinding contract, whose only method here is getRoot. Instances can
 * only come from bind, because the constructor is private. Every field is final, so a binding
 * keeps pointing at the views it was built with and never switches to another tree. Holding a
 * binding also keeps each referenced view reachable for as long as the binding is reachable. Code
 * that keeps a binding longer than the views it shows should therefore drop its reference once
 * those views are discarded.
 */
public final class ContentBinding implements ViewBinding {
    /**
     * Holds the same object as the public coordinatorLayout field, because bind passes the root
     * view for both parameters. It is kept private and read through getRoot, so code written only
     * against the ViewBinding interface can get the root without knowing this class.
     */
    private final CoordinatorLayout rootLayout;
    /**
     * The first view bind looks for. If it is absent, the failure names this view even when many
     * other views are also absent, because the chain of checks in bind stops at the first null and
     * never tries the rest.
     */
    public final AppBarLayout appBar;
    /**
     * The eight SimpleButton fields come from eight different IDs, and bind checks each one for
     * null before building the binding. Callers can therefore attach listeners without null checks
     * of their own. If the view at one of these IDs is not a SimpleButton or a subclass of it,
     * bind fails with ClassCastException instead of the missing-view exception.
     */
    public final SimpleButton button1;
    public final SimpleButton button2;
    public final SimpleButton button3;
    public final SimpleButton button4;
    public final SimpleButton button5;
    public final SimpleButton button6;
    public final SimpleButton button7;
    public final SimpleButton button8;
    /**
     * Holds a nested binding object, not a view. bind finds the header view by ID, hands it to
     * LinearTextBinding2.bind and stores whatever that call returns. There is no null check on the
     * returned object, so this field is only as reliable as that call.
     */
    public final LinearTextBinding2 headerBinding;
    /**
     * Looked up right after the header. It is the last lookup before the root view itself is cast.
     * A root of the wrong class is therefore only detected after this view and all earlier ones
     * have been found.
     */
    public final ConstraintLayout constraintLayout1;
    /**
     * Not found by ID: it is the view handed to bind, cast to CoordinatorLayout. It is the same
     * reference that getRoot returns. If the root element were changed to a class that is not a
     * CoordinatorLayout, bind would throw ClassCastException at that cast.
     */
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The text input is typed as SimpleEditText. Its lookup comes after the root cast, so a root
     * of the wrong class stops bind before this input is ever searched for.
     */
    public final SimpleEditText searchInput;
    /**
     * The second nested binding, built by FrameRootBinding.bind from the view found at its ID. As
     * with headerBinding, bind stores the returned object without checking it for null. Exceptions
     * from that call are not caught here either.
     */
    public final FrameRootBinding includedBinding;
    /**
     * The seven image fields are not looked up in the order of their numeric ID values:
     * imageView7's ID is lower than those of imageView5 and imageView6. This matters only for
     * which one is named when several are missing, because the lookup order alone decides that.
     */
    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final AppCompatImageView imageView4;
    public final AppCompatImageView imageView5;
    public final AppCompatImageView imageView6;
    public final AppCompatImageView imageView7;
    /**
     * The FrameLayout, LinearLayout and ConstraintLayout fields hold container views, each typed
     * to the exact class cast in bind. If a container at one of these IDs were changed to a class
     * that is neither that one nor a subclass of it, bind would throw ClassCastException as soon
     * as it reached that lookup.
     */
    public final FrameLayout frameLayout1;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final ConstraintLayout constraintLayout2;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    /**
     * Declared as plain View, so bind applies no cast to it. Any kind of view at this ID is
     * accepted, and only its absence makes bind fail. Callers that need a subclass method must
     * cast it themselves.
     */
    public final View view1;
    public final LinearLayout linearLayout8;
    /**
     * Like view1, held as a plain View and checked only for presence. It sits between two
     * LinearLayout fields, matching where its lookup falls in the chain in bind.
     */
    public final View view2;
    public final LinearLayout linearLayout9;
    public final LinearLayout linearLayout10;
    public final LinearLayout linearLayout11;
    public final LinearLayout linearLayout12;
    public final ConstraintLayout constraintLayout3;
    /**
     * The only SimpleTextView placed among the containers. The other text views come much later.
     * Field order follows the constructor parameter order and the lookup order in bind, not the
     * kind of view.
     */
    public final SimpleTextView textView1;
    public final LinearLayout linearLayout13;
    public final FrameLayout frameLayout2;
    public final LinearLayout linearLayout14;
    public final LinearLayout linearLayout15;
    public final FrameLayout frameLayout3;
    public final FrameLayout frameLayout4;
    public final LinearLayout linearLayout16;
    public final FrameLayout frameLayout5;
    public final LinearLayout linearLayout17;
    public final LinearLayout linearLayout18;
    public final FrameLayout frameLayout6;
    public final LinearLayout linearLayout19;
    public final LinearLayout linearLayout20;
    /**
     * Only the reference to this list is stored. Nothing in this class attaches an adapter, so
     * what the list shows depends on code outside this class that uses the field.
     */
    public final RecyclerView recyclerView1;
    public final LinearLayout linearLayout21;
    public final LinearLayout linearLayout22;
    public final FrameLayout frameLayout7;
    public final FrameLayout frameLayout8;
    public final LinearLayout linearLayout23;
    public final FrameLayout frameLayout9;
    public final LinearLayout linearLayout24;
    /**
     * A FlexboxLayout from the flexbox library. The cast in bind requires the view at its ID to be
     * that class or a subclass of it. Any other class throws ClassCastException and ends bind
     * before any later lookup.
     */
    public final FlexboxLayout flexboxLayout;
    /**
     * The scroll container is found by ID like every other child rather than taken from the root.
     * It therefore only needs to be somewhere the lookup in bind can reach.
     */
    public final NestedScrollView scrollView;
    /**
     * The reference is stored as found. Neither bind nor the constructor changes its visibility or
     * progress, so those stay as the layout left them until a caller sets them.
     */
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView2;
    /**
     * Both switches use the platform class android.widget.Switch, so the casts in bind accept that
     * class and any subclass. Their checked state is not read or set anywhere in this class.
     */
    public final Switch switch1;
    public final Switch switch2;
    public final SimpleTextView textView2;
    /**
     * The two TopArrowBubbleView fields are found in adjacent lookups and stored unchanged. No
     * state of theirs is read or written in this class.
     */
    public final TopArrowBubbleView bubbleView1;
    public final TopArrowBubbleView bubbleView2;
    /**
     * The toolbar's lookup comes right after the bubble views and before the long run of text
     * views. A missing toolbar is therefore reported ahead of any missing text view, since the
     * chain in bind stops at the first null.
     */
    public final SimpleToolbar toolbar;
    public final SimpleTextView textView3;
    public final SimpleTextView textView4;
    public final SimpleTextView textView5;
    public final SimpleTextView textView6;
    public final SimpleTextView textView7;
    public final SimpleTextView textView8;
    public final SimpleTextView textView9;
    public final SimpleTextView textView10;
    public final SimpleTextView textView11;
    public final SimpleTextView textView12;
    public final SimpleTextView textView13;
    public final SimpleTextView textView14;
    public final SimpleTextView textView15;
    public final SimpleTextView textView16;
    public final SimpleTextView textView17;
    public final SimpleTextView textView18;
    public final SimpleTextView textView19;
    public final SimpleTextView textView20;
    public final SimpleTextView textView21;
    public final SimpleTextView textView22;
    public final SimpleTextView textView23;
    public final SimpleTextView textView24;
    public final SimpleTextView textView25;
    public final SimpleTextView textView26;
    public final SimpleTextView textView27;
    /**
     * A LinearLayout placed between textView27 and textView28. It keeps the same position in the
     * field list, the constructor parameters and the lookup chain. That shared order is what lets
     * the single constructor call in bind pass each value to the right parameter.
     */
    public final LinearLayout linearLayout25;
    public final SimpleTextView textView28;
    public final SimpleTextView textView29;
    public final SimpleTextView textView30;
    public final SimpleTextView textView31;
    public final SimpleTextView textView32;
    public final SimpleTextView textView33;
    public final SimpleTextView textView34;
    public final SimpleTextView textView35;
    public final SimpleTextView textView36;
    public final SimpleTextView textView37;
    public final SimpleTextView textView38;
    public final SimpleTextView textView39;
    public final SimpleTextView textView40;
    public final SimpleTextView textView41;
    public final SimpleTextView textView42;
    public final SimpleTextView textView43;
    public final SimpleTextView textView44;
    /**
     * The second container inside the run of text views. Its lookup follows textView44's, so when
     * both are missing the failure message names textView44 rather than this layout.
     */
    public final LinearLayout linearLayout26;
    public final SimpleTextView textView45;
    public final SimpleTextView textView46;
    public final SimpleTextView textView47;
    public final SimpleTextView textView48;
    public final SimpleTextView textView49;
    public final SimpleTextView textView50;
    public final SimpleTextView textView51;
    public final SimpleTextView textView52;
    public final SimpleTextView textView53;
    /**
     * Filled by the deepest lookup in bind. Only once this last view has been found does bind
     * construct the binding, so any instance that exists passed every presence check.
     */
    public final SimpleTextView textView54;

    /**
     * Assigns each argument to the field of the same name and does nothing else: no null checks
     * and no changes to any view. Many parameters share a type, such as the long runs of
     * SimpleTextView and LinearLayout. Swapping two of them at the call in bind would still
     * compile but would silently wire each field to the other view. The argument list in bind must
     * keep exactly this parameter order.
     */
    private ContentBinding(CoordinatorLayout rootLayout, AppBarLayout appBar, SimpleButton button1,
            SimpleButton button2, SimpleButton button3, SimpleButton button4, SimpleButton button5,
            SimpleButton button6, SimpleButton button7, SimpleButton button8,
            LinearTextBinding2 headerBinding, ConstraintLayout constraintLayout1,
            CoordinatorLayout coordinatorLayout, SimpleEditText searchInput,
            FrameRootBinding includedBinding, AppCompatImageView imageView1,
            AppCompatImageView imageView2, AppCompatImageView imageView3,
            AppCompatImageView imageView4, AppCompatImageView imageView5,
            AppCompatImageView imageView6, AppCompatImageView imageView7,
            FrameLayout frameLayout1, LinearLayout linearLayout1, LinearLayout linearLayout2,
            LinearLayout linearLayout3, LinearLayout linearLayout4,
            ConstraintLayout constraintLayout2, LinearLayout linearLayout5,
            LinearLayout linearLayout6, LinearLayout linearLayout7, View view1,
            LinearLayout linearLayout8, View view2, LinearLayout linearLayout9,
            LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12,
            ConstraintLayout constraintLayout3, SimpleTextView textView1,
            LinearLayout linearLayout13, FrameLayout frameLayout2, LinearLayout linearLayout14,
            LinearLayout linearLayout15, FrameLayout frameLayout3, FrameLayout frameLayout4,
            LinearLayout linearLayout16, FrameLayout frameLayout5, LinearLayout linearLayout17,
            LinearLayout linearLayout18, FrameLayout frameLayout6, LinearLayout linearLayout19,
            LinearLayout linearLayout20, RecyclerView recyclerView1, LinearLayout linearLayout21,
            LinearLayout linearLayout22, FrameLayout frameLayout7, FrameLayout frameLayout8,
            LinearLayout linearLayout23, FrameLayout frameLayout9, LinearLayout linearLayout24,
            FlexboxLayout flexboxLayout, NestedScrollView scrollView, ProgressBar progressBar,
            RecyclerView recyclerView2, Switch switch1, Switch switch2, SimpleTextView textView2,
            TopArrowBubbleView bubbleView1, TopArrowBubbleView bubbleView2,
            SimpleToolbar toolbar, SimpleTextView textView3, SimpleTextView textView4,
            SimpleTextView textView5, SimpleTextView textView6, SimpleTextView textView7,
            SimpleTextView textView8, SimpleTextView textView9, SimpleTextView textView10,
            SimpleTextView textView11, SimpleTextView textView12, SimpleTextView textView13,
            SimpleTextView textView14, SimpleTextView textView15, SimpleTextView textView16,
            SimpleTextView textView17, SimpleTextView textView18, SimpleTextView textView19,
            SimpleTextView textView20, SimpleTextView textView21, SimpleTextView textView22,
            SimpleTextView textView23, SimpleTextView textView24, SimpleTextView textView25,
            SimpleTextView textView26, SimpleTextView textView27, LinearLayout linearLayout25,
            SimpleTextView textView28, SimpleTextView textView29, SimpleTextView textView30,
            SimpleTextView textView31, SimpleTextView textView32, SimpleTextView textView33,
            SimpleTextView textView34, SimpleTextView textView35, SimpleTextView textView36,
            SimpleTextView textView37, SimpleTextView textView38, SimpleTextView textView39,
            SimpleTextView textView40, SimpleTextView textView41, SimpleTextView textView42,
            SimpleTextView textView43, SimpleTextView textView44, LinearLayout linearLayout26,
            SimpleTextView textView45, SimpleTextView textView46, SimpleTextView textView47,
            SimpleTextView textView48, SimpleTextView textView49, SimpleTextView textView50,
            SimpleTextView textView51, SimpleTextView textView52, SimpleTextView textView53,
            SimpleTextView textView54) {
        // The first parameter becomes the private root. bind supplies the root CoordinatorLayout
        // here and supplies it again for the coordinatorLayout parameter further down.
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        // Stores the nested header binding as received. The constructor does no lookup of its own,
        // so everything it holds was obtained in bind.
        this.headerBinding = headerBinding;
        this.constraintLayout1 = constraintLayout1;
        // Receives the same reference as rootLayout, so the public field and getRoot() always
        // refer to one object.
        this.coordinatorLayout = coordinatorLayout;
        this.searchInput = searchInput;
        // Stores the nested included binding as received, without checking it for null, the same
        // as headerBinding.
        this.includedBinding = includedBinding;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.frameLayout1 = frameLayout1;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.constraintLayout2 = constraintLayout2;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        // view1 and view2 are stored as plain View references, matching the lookups in bind that
        // apply no cast to them.
        this.view1 = view1;
        this.linearLayout8 = linearLayout8;
        this.view2 = view2;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.constraintLayout3 = constraintLayout3;
        this.textView1 = textView1;
        this.linearLayout13 = linearLayout13;
        this.frameLayout2 = frameLayout2;
        this.linearLayout14 = linearLayout14;
        this.linearLayout15 = linearLayout15;
        this.frameLayout3 = frameLayout3;
        this.frameLayout4 = frameLayout4;
        this.linearLayout16 = linearLayout16;
        this.frameLayout5 = frameLayout5;
        this.linearLayout17 = linearLayout17;
        this.linearLayout18 = linearLayout18;
        this.frameLayout6 = frameLayout6;
        this.linearLayout19 = linearLayout19;
        this.linearLayout20 = linearLayout20;
        this.recyclerView1 = recyclerView1;
        this.linearLayout21 = linearLayout21;
        this.linearLayout22 = linearLayout22;
        this.frameLayout7 = frameLayout7;
        this.frameLayout8 = frameLayout8;
        this.linearLayout23 = linearLayout23;
        this.frameLayout9 = frameLayout9;
        this.linearLayout24 = linearLayout24;
        this.flexboxLayout = flexboxLayout;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.recyclerView2 = recyclerView2;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.textView2 = textView2;
        this.bubbleView1 = bubbleView1;
        this.bubbleView2 = bubbleView2;
        this.toolbar = toolbar;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        // The container that sits between textView27 and textView28 in the parameter list. Moving
        // it here without moving its argument in bind would shift it onto the wrong field.
        this.linearLayout25 = linearLayout25;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.textView36 = textView36;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView44 = textView44;
        this.linearLayout26 = linearLayout26;
        this.textView45 = textView45;
        this.textView46 = textView46;
        this.textView47 = textView47;
        this.textView48 = textView48;
        this.textView49 = textView49;
        this.textView50 = textView50;
        this.textView51 = textView51;
        this.textView52 = textView52;
        this.textView53 = textView53;
        // The last assignment. Once the constructor returns, every field refers to what bind
        // passed in, and no method in this class changes them afterwards.
        this.textView54 = textView54;
    }

    /**
     * Returns a binding whose fields point at views under the given root. Each lookup sits inside
     * the success branch of the one before it. Control either reaches the return with every view
     * found, or falls straight out of the nest to the code after it, with id holding the ID that
     * failed. bind can also fail with ClassCastException when a found view or the root has an
     * unexpected class. Exceptions from the two nested bind calls pass through unchanged, since
     * nothing here catches them.
     */
    public static ContentBinding bind(View view) {
        // Holds the ID of the last looked-up view, reported if that view is missing.
        int id = 2131361859;
        // Looks below view for the app bar. A Java cast leaves null as null, so a missing view
        // passes through the cast and is caught by the check that follows. A view that is present
        // but of another class throws ClassCastException right here.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, 2131361859);
        // The success branch for the app bar. There is no else branch, so a null here skips every
        // later lookup and lands at the resource-name lookup after the nested blocks.
        if (appBar != null) {
            // id is updated before the lookup rather than after it. If this lookup returns null,
            // the value left in id is the button's ID, which is the one the failure message has to
            // name.
            id = 2131361963;
            SimpleButton button1 = (SimpleButton) ViewBindings.findChildViewById(view, 2131361963);
            if (button1 != null) {
                id = 2131361964;
                // Worked case: appBar and button1 are found, but nothing matches at this ID. id
                // already holds this ID, the null check below fails and control leaves the nest.
                // The exception then names this resource, and button3 through the rest are never
                // looked up.
                SimpleButton button2 = (SimpleButton) ViewBindings.findChildViewById(view, 2131361964);
                if (button2 != null) {
                    id = 2131361998;
                    SimpleButton button3 = (SimpleButton) ViewBindings.findChildViewById(view, 2131361998);
                    if (button3 != null) {
                        id = 2131361999;
                        SimpleButton button4 = (SimpleButton) ViewBindings.findChildViewById(view, 2131361999);
                        if (button4 != null) {
                            id = 2131362000;
                            // Each button lookup repeats the same three steps: set id, look up and
                            // cast, check for null. Adding a button means adding all three steps
                            // at the matching point in the chain, plus a parameter and field in
                            // the same position.
                            SimpleButton button5 = (SimpleButton) ViewBindings.findChildViewById(view, 2131362000);
                            if (button5 != null) {
                                id = 2131362001;
                                SimpleButton button6 = (SimpleButton) ViewBindings.findChildViewById(view, 2131362001);
                                if (button6 != null) {
                                    id = 2131362024;
                                    SimpleButton button7 = (SimpleButton) ViewBindings.findChildViewById(view, 2131362024);
                                    if (button7 != null) {
                                        id = 2131362031;
                                        SimpleButton button8 = (SimpleButton) ViewBindings.findChildViewById(view, 2131362031);
                                        if (button8 != null) {
                                            id = 2131362073;
                                            // Fetched as a plain View because it is handed to
                                            // LinearTextBinding2.bind instead of being stored
                                            // directly. Only its presence is checked here.
                                            View headerView = ViewBindings.findChildViewById(view, 2131362073);
                                            if (headerView != null) {
                                                // id is not updated for this call. If
                                                // LinearTextBinding2.bind throws, its own exception
                                                // surfaces rather than the missing-view message. On
                                                // a normal return, bind carries on with the next ID.
                                                LinearTextBinding2 headerBinding = LinearTextBinding2.bind(headerView);
                                                id = 2131362123;
                                                // The last child lookup before the root is cast
                                                // below. Any earlier failure ends bind before the
                                                // root's class is ever checked.
                                                ConstraintLayout constraintLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362123);
                                                if (constraintLayout1 != null) {
                                                    // Casts the root itself rather than looking up a
                                                    // child. A root that is not a CoordinatorLayout
                                                    // throws ClassCastException here, even though every
                                                    // earlier lookup succeeded. This object is later
                                                    // passed as both rootLayout and coordinatorLayout.
                                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                                    id = 2131362316;
                                                    SimpleEditText searchInput = (SimpleEditText) ViewBindings.findChildViewById(view, 2131362316);
                                                    if (searchInput != null) {
                                                        id = 2131362451;
                                                        // Follows the same pattern as the header: the
                                                        // included view is only checked for presence and
                                                        // then given to a nested bind.
                                                        View includedView = ViewBindings.findChildViewById(view, 2131362451);
                                                        if (includedView != null) {
                                                            // The result goes straight into includedBinding
                                                            // without a null check. The next lookup runs once
                                                            // this call returns normally.
                                                            FrameRootBinding includedBinding = FrameRootBinding.bind(includedView);
                                                            id = 2131362589;
                                                            // Starts the run of image lookups. Each one requires
                                                            // AppCompatImageView or a subclass at its ID.
                                                            AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362589);
                                                            if (imageView1 != null) {
                                                                id = 2131362591;
                                                                AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362591);
                                                                if (imageView2 != null) {
                                                                    id = 2131362594;
                                                                    AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362594);
                                                                    if (imageView3 != null) {
                                                                        id = 2131362595;
                                                                        AppCompatImageView imageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362595);
                                                                        if (imageView4 != null) {
                                                                            id = 2131362633;
                                                                            AppCompatImageView imageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362633);
                                                                            if (imageView5 != null) {
                                                                                id = 2131362638;
                                                                                AppCompatImageView imageView6 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362638);
                                                                                if (imageView6 != null) {
                                                                                    id = 2131362627;
                                                                                    // This ID is lower than the ones used for imageView5
                                                                                    // and imageView6, so the lookups do not run in ID
                                                                                    // order. A missing imageView5 is reported before a
                                                                                    // missing imageView7 no matter what their values
                                                                                    // are.
                                                                                    AppCompatImageView imageView7 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362627);
                                                                                    if (imageView7 != null) {
                                                                                        id = 2131362659;
                                                                                        // Starts the long run of container lookups. Every
                                                                                        // one repeats the set-id, look-up, check-null steps,
                                                                                        // and the whole run must succeed before any text
                                                                                        // view is tried.
                                                                                        FrameLayout frameLayout1 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362659);
                                                                                        if (frameLayout1 != null) {
                                                                                            id = 2131362660;
                                                                                            LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362660);
                                                                                            if (linearLayout1 != null) {
                                                                                                id = 2131362661;
                                                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362661);
                                                                                                if (linearLayout2 != null) {
                                                                                            id = 2131362662;
                                                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362662);
                                                                                                if (linearLayout3 != null) {
                                                                                            id = 2131362663;
                                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362663);
                                                                                                if (linearLayout4 != null) {
                                                                                            id = 2131362664;
                                                                                                // A ConstraintLayout in the middle of the
                                                                                                // LinearLayout lookups. Its cast differs from its
                                                                                                // neighbours', so a view of the wrong class here
                                                                                                // fails with ClassCastException rather than the
                                                                                                // missing-view message.
                                                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362664);
                                                                                                if (constraintLayout2 != null) {
                                                                                            id = 2131362670;
                                                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362670);
                                                                                                if (linearLayout5 != null) {
                                                                                            id = 2131362673;
                                                                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362673);
                                                                                                if (linearLayout6 != null) {
                                                                                            id = 2131362674;
                                                                                                LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362674);
                                                                                                if (linearLayout7 != null) {
                                                                                            id = 2131362675;
                                                                                                // No cast: whatever view sits at this ID is taken as
                                                                                                // it is. Only null stops the chain.
                                                                                                View view1 = ViewBindings.findChildViewById(view, 2131362675);
                                                                                                if (view1 != null) {
                                                                                            id = 2131362676;
                                                                                                LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362676);
                                                                                                if (linearLayout8 != null) {
                                                                                            id = 2131362677;
                                                                                                // Like view1, this lookup accepts any class, so its
                                                                                                // only possible failure is a missing view at its ID.
                                                                                                View view2 = ViewBindings.findChildViewById(view, 2131362677);
                                                                                                if (view2 != null) {
                                                                                            // Another break from ascending order: this ID is
                                                                                            // higher than the ones looked up just after it. When
                                                                                            // several views are missing, the one reported
                                                                                            // depends on this position in the chain, not on the
                                                                                            // value.
                                                                                            id = 2131362767;
                                                                                                LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362767);
                                                                                                if (linearLayout9 != null) {
                                                                                            id = 2131362686;
                                                                                                LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362686);
                                                                                                if (linearLayout10 != null) {
                                                                                            id = 2131362687;
                                                                                                LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362687);
                                                                                                if (linearLayout11 != null) {
                                                                                            id = 2131362688;
                                                                                                LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362688);
                                                                                                if (linearLayout12 != null) {
                                                                                            id = 2131362689;
                                                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362689);
                                                                                                if (constraintLayout3 != null) {
                                                                                            id = 2131362690;
                                                                                                // textView1's lookup falls among the containers,
                                                                                                // which matches its place among the fields and the
                                                                                                // constructor parameters.
                                                                                                SimpleTextView textView1 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131362690);
                                                                                                if (textView1 != null) {
                                                                                            id = 2131362691;
                                                                                                LinearLayout linearLayout13 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362691);
                                                                                                if (linearLayout13 != null) {
                                                                                            id = 2131362692;
                                                                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362692);
                                                                                                if (frameLayout2 != null) {
                                                                                            id = 2131362693;
                                                                                                LinearLayout linearLayout14 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362693);
                                                                                                if (linearLayout14 != null) {
                                                                                            id = 2131362694;
                                                                                                LinearLayout linearLayout15 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362694);
                                                                                                if (linearLayout15 != null) {
                                                                                            id = 2131362695;
                                                                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362695);
                                                                                                if (frameLayout3 != null) {
                                                                                            id = 2131362696;
                                                                                                FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362696);
                                                                                                if (frameLayout4 != null) {
                                                                                            id = 2131362697;
                                                                                                LinearLayout linearLayout16 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362697);
                                                                                                if (linearLayout16 != null) {
                                                                                            id = 2131362699;
                                                                                                FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362699);
                                                                                                if (frameLayout5 != null) {
                                                                                            // linearLayout17 and frameLayout6 use IDs higher
                                                                                            // than their neighbours', which again shows that
                                                                                            // only the sequence of these blocks sets the report
                                                                                            // order.
                                                                                            id = 2131362781;
                                                                                                LinearLayout linearLayout17 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362781);
                                                                                                if (linearLayout17 != null) {
                                                                                            id = 2131362713;
                                                                                                LinearLayout linearLayout18 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362713);
                                                                                                if (linearLayout18 != null) {
                                                                                            id = 2131362783;
                                                                                                FrameLayout frameLayout6 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362783);
                                                                                                if (frameLayout6 != null) {
                                                                                            id = 2131362726;
                                                                                                LinearLayout linearLayout19 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362726);
                                                                                                if (linearLayout19 != null) {
                                                                                            id = 2131362727;
                                                                                                LinearLayout linearLayout20 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362727);
                                                                                                if (linearLayout20 != null) {
                                                                                            id = 2131362731;
                                                                                                // The first list lookup. A view at this ID that is
                                                                                                // not a RecyclerView throws ClassCastException
                                                                                                // instead of returning null.
                                                                                                RecyclerView recyclerView1 = (RecyclerView) ViewBindings.findChildViewById(view, 2131362731);
                                                                                                if (recyclerView1 != null) {
                                                                                            id = 2131362785;
                                                                                                LinearLayout linearLayout21 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362785);
                                                                                                if (linearLayout21 != null) {
                                                                                            id = 2131362786;
                                                                                                LinearLayout linearLayout22 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362786);
                                                                                                if (linearLayout22 != null) {
                                                                                            id = 2131362787;
                                                                                                FrameLayout frameLayout7 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362787);
                                                                                                if (frameLayout7 != null) {
                                                                                            id = 2131362737;
                                                                                                FrameLayout frameLayout8 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362737);
                                                                                                if (frameLayout8 != null) {
                                                                                            id = 2131362792;
                                                                                                LinearLayout linearLayout23 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362792);
                                                                                                if (linearLayout23 != null) {
                                                                                            id = 2131362749;
                                                                                                FrameLayout frameLayout9 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362749);
                                                                                                if (frameLayout9 != null) {
                                                                                            id = 2131362761;
                                                                                                LinearLayout linearLayout24 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362761);
                                                                                                if (linearLayout24 != null) {
                                                                                            id = 2131362822;
                                                                                                // A missing flexbox container at this point means
                                                                                                // every container before it was found, since the
                                                                                                // chain only gets here after all of them succeed.
                                                                                                FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, 2131362822);
                                                                                                if (flexboxLayout != null) {
                                                                                            id = 2131362994;
                                                                                                // Found under the root by ID. Its place in the chain
                                                                                                // puts it after all the containers above, so a
                                                                                                // missing scroll view is named only when all of
                                                                                                // those were present.
                                                                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 2131362994);
                                                                                                if (scrollView != null) {
                                                                                            id = 2131363061;
                                                                                                // The progress bar is only located here. Its state
                                                                                                // is left to the code that uses the binding.
                                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363061);
                                                                                                if (progressBar != null) {
                                                                                            id = 2131363217;
                                                                                                // The second list, found much later than the first.
                                                                                                // A missing view here is reported only after every
                                                                                                // earlier lookup, including recyclerView1's, has
                                                                                                // succeeded.
                                                                                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, 2131363217);
                                                                                                if (recyclerView2 != null) {
                                                                                            id = 2131363392;
                                                                                                // The switches are cast to android.widget.Switch. A
                                                                                                // view at these IDs of any unrelated class throws
                                                                                                // here rather than being treated as missing.
                                                                                                Switch switch1 = (Switch) ViewBindings.findChildViewById(view, 2131363392);
                                                                                                if (switch1 != null) {
                                                                                            id = 2131363397;
                                                                                                Switch switch2 = (Switch) ViewBindings.findChildViewById(view, 2131363397);
                                                                                                if (switch2 != null) {
                                                                                            id = 2131363484;
                                                                                                // textView2 is looked up between the switches and
                                                                                                // the bubble views, again following field order
                                                                                                // rather than view type.
                                                                                                SimpleTextView textView2 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363484);
                                                                                                if (textView2 != null) {
                                                                                            id = 2131363523;
                                                                                                // The bubble views at this ID and the next are cast
                                                                                                // to TopArrowBubbleView. Their order decides which
                                                                                                // of the two is reported when both are absent.
                                                                                                TopArrowBubbleView bubbleView1 = (TopArrowBubbleView) ViewBindings.findChildViewById(view, 2131363523);
                                                                                                if (bubbleView1 != null) {
                                                                                            id = 2131363524;
                                                                                                TopArrowBubbleView bubbleView2 = (TopArrowBubbleView) ViewBindings.findChildViewById(view, 2131363524);
                                                                                                if (bubbleView2 != null) {
                                                                                            id = 2131363525;
                                                                                                // The toolbar is cast to SimpleToolbar. It is the
                                                                                                // last non-text view before the long run of text
                                                                                                // views, apart from the two LinearLayout lookups
                                                                                                // inside that run.
                                                                                                SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(view, 2131363525);
                                                                                                if (toolbar != null) {
                                                                                            id = 2131363560;
                                                                                                // Starts a long run of SimpleTextView lookups, most
                                                                                                // with consecutive IDs. Each still needs its own
                                                                                                // null check, because one missing text view stops
                                                                                                // the chain and skips every later lookup.
                                                                                                SimpleTextView textView3 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363560);
                                                                                                if (textView3 != null) {
                                                                                            id = 2131363561;
                                                                                                SimpleTextView textView4 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363561);
                                                                                                if (textView4 != null) {
                                                                                            id = 2131363562;
                                                                                                SimpleTextView textView5 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363562);
                                                                                                if (textView5 != null) {
                                                                                            id = 2131363563;
                                                                                                SimpleTextView textView6 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363563);
                                                                                                if (textView6 != null) {
                                                                                            id = 2131363564;
                                                                                                SimpleTextView textView7 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363564);
                                                                                                if (textView7 != null) {
                                                                                            id = 2131363565;
                                                                                                SimpleTextView textView8 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363565);
                                                                                                if (textView8 != null) {
                                                                                            id = 2131363568;
                                                                                                SimpleTextView textView9 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363568);
                                                                                                if (textView9 != null) {
                                                                                            id = 2131363569;
                                                                                                SimpleTextView textView10 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363569);
                                                                                                if (textView10 != null) {
                                                                                            id = 2131363582;
                                                                                                SimpleTextView textView11 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363582);
                                                                                                if (textView11 != null) {
                                                                                            id = 2131363583;
                                                                                                SimpleTextView textView12 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363583);
                                                                                                if (textView12 != null) {
                                                                                            id = 2131363586;
                                                                                                SimpleTextView textView13 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363586);
                                                                                                if (textView13 != null) {
                                                                                            id = 2131363587;
                                                                                                SimpleTextView textView14 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363587);
                                                                                                if (textView14 != null) {
                                                                                            id = 2131363588;
                                                                                                SimpleTextView textView15 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363588);
                                                                                                if (textView15 != null) {
                                                                                            id = 2131363589;
                                                                                                SimpleTextView textView16 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363589);
                                                                                                if (textView16 != null) {
                                                                                            id = 2131363590;
                                                                                                SimpleTextView textView17 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363590);
                                                                                                if (textView17 != null) {
                                                                                            id = 2131363591;
                                                                                                SimpleTextView textView18 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363591);
                                                                                                if (textView18 != null) {
                                                                                            id = 2131363592;
                                                                                                SimpleTextView textView19 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363592);
                                                                                                if (textView19 != null) {
                                                                                            id = 2131363593;
                                                                                                // Worked case: if only the view at this ID is
                                                                                                // missing, all earlier lookups succeed and id is set
                                                                                                // here. The null check fails, and the exception
                                                                                                // names this resource while textView20 onward stay
                                                                                                // unsearched.
                                                                                                SimpleTextView textView20 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363593);
                                                                                                if (textView20 != null) {
                                                                                            id = 2131363594;
                                                                                                SimpleTextView textView21 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363594);
                                                                                                if (textView21 != null) {
                                                                                            id = 2131363595;
                                                                                                SimpleTextView textView22 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363595);
                                                                                                if (textView22 != null) {
                                                                                            id = 2131363596;
                                                                                                SimpleTextView textView23 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363596);
                                                                                                if (textView23 != null) {
                                                                                            id = 2131363597;
                                                                                                SimpleTextView textView24 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363597);
                                                                                                if (textView24 != null) {
                                                                                            id = 2131363598;
                                                                                                SimpleTextView textView25 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363598);
                                                                                                if (textView25 != null) {
                                                                                            id = 2131363599;
                                                                                                SimpleTextView textView26 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363599);
                                                                                                if (textView26 != null) {
                                                                                            id = 2131363600;
                                                                                                SimpleTextView textView27 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363600);
                                                                                                if (textView27 != null) {
                                                                                            id = 2131363601;
                                                                                                // A container lookup in the middle of the text-view
                                                                                                // run. A view of another class at this ID throws
                                                                                                // ClassCastException rather than being skipped.
                                                                                                LinearLayout linearLayout25 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363601);
                                                                                                if (linearLayout25 != null) {
                                                                                            id = 2131363604;
                                                                                                // The text-view run resumes after linearLayout25.
                                                                                                // Any change to this order must be mirrored in the
                                                                                                // field list and the constructor parameters.
                                                                                                SimpleTextView textView28 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363604);
                                                                                                if (textView28 != null) {
                                                                                            id = 2131363605;
                                                                                                SimpleTextView textView29 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363605);
                                                                                                if (textView29 != null) {
                                                                                            id = 2131363606;
                                                                                                SimpleTextView textView30 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363606);
                                                                                                if (textView30 != null) {
                                                                                            id = 2131363608;
                                                                                                SimpleTextView textView31 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363608);
                                                                                                if (textView31 != null) {
                                                                                            id = 2131363627;
                                                                                                SimpleTextView textView32 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363627);
                                                                                                if (textView32 != null) {
                                                                                            id = 2131363635;
                                                                                                SimpleTextView textView33 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363635);
                                                                                                if (textView33 != null) {
                                                                                            id = 2131363636;
                                                                                                SimpleTextView textView34 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363636);
                                                                                                if (textView34 != null) {
                                                                                            id = 2131363642;
                                                                                                SimpleTextView textView35 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363642);
                                                                                                if (textView35 != null) {
                                                                                            id = 2131363645;
                                                                                                SimpleTextView textView36 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363645);
                                                                                                if (textView36 != null) {
                                                                                            id = 2131363654;
                                                                                                SimpleTextView textView37 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363654);
                                                                                                if (textView37 != null) {
                                                                                            id = 2131363655;
                                                                                                SimpleTextView textView38 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363655);
                                                                                                if (textView38 != null) {
                                                                                            // These three lookups use IDs higher than those of
                                                                                            // the three that follow, another point where lookup
                                                                                            // order and ID order differ.
                                                                                            id = 2131363751;
                                                                                                SimpleTextView textView39 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363751);
                                                                                                if (textView39 != null) {
                                                                                            id = 2131363752;
                                                                                                SimpleTextView textView40 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363752);
                                                                                                if (textView40 != null) {
                                                                                            id = 2131363753;
                                                                                                SimpleTextView textView41 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363753);
                                                                                                if (textView41 != null) {
                                                                                            id = 2131363680;
                                                                                                SimpleTextView textView42 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363680);
                                                                                                if (textView42 != null) {
                                                                                            id = 2131363681;
                                                                                                SimpleTextView textView43 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363681);
                                                                                                if (textView43 != null) {
                                                                                            id = 2131363683;
                                                                                                SimpleTextView textView44 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363683);
                                                                                                if (textView44 != null) {
                                                                                            id = 2131363684;
                                                                                                // The second container inside the text-view run. It
                                                                                                // has the same cast rule as linearLayout25.
                                                                                                LinearLayout linearLayout26 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363684);
                                                                                                if (linearLayout26 != null) {
                                                                                            id = 2131363694;
                                                                                                SimpleTextView textView45 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363694);
                                                                                                if (textView45 != null) {
                                                                                            id = 2131363696;
                                                                                                SimpleTextView textView46 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363696);
                                                                                                if (textView46 != null) {
                                                                                            id = 2131363703;
                                                                                                SimpleTextView textView47 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363703);
                                                                                                if (textView47 != null) {
                                                                                            id = 2131363770;
                                                                                                // Same again: textView48 to textView50 use higher
                                                                                                // IDs than textView51 to textView53, which come
                                                                                                // after them.
                                                                                                SimpleTextView textView48 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363770);
                                                                                                if (textView48 != null) {
                                                                                            id = 2131363771;
                                                                                                SimpleTextView textView49 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363771);
                                                                                                if (textView49 != null) {
                                                                                            id = 2131363772;
                                                                                                SimpleTextView textView50 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363772);
                                                                                                if (textView50 != null) {
                                                                                            id = 2131363711;
                                                                                                SimpleTextView textView51 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363711);
                                                                                                if (textView51 != null) {
                                                                                            id = 2131363712;
                                                                                                SimpleTextView textView52 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363712);
                                                                                                if (textView52 != null) {
                                                                                            id = 2131363713;
                                                                                                SimpleTextView textView53 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363713);
                                                                                                if (textView53 != null) {
                                                                                            id = 2131363716;
                                                                                                // The deepest lookup. Once it succeeds, no checks
                                                                                                // remain and the binding is built.
                                                                                                SimpleTextView textView54 = (SimpleTextView) ViewBindings.findChildViewById(view, 2131363716);
                                                                                                if (textView54 != null) {
                                                                                                // Passes coordinatorLayout twice, first as the
                                                                                                // private root and again as the public field, so
                                                                                                // both refer to the same object. The other arguments
                                                                                                // follow the constructor's parameter order one for
                                                                                                // one.
                                                                                                return new ContentBinding(coordinatorLayout, appBar, button1, button2, button3, button4, button5, button6, button7, button8, headerBinding, constraintLayout1, coordinatorLayout, searchInput, includedBinding, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, frameLayout1, linearLayout1, linearLayout2, linearLayout3, linearLayout4, constraintLayout2, linearLayout5, linearLayout6, linearLayout7, view1, linearLayout8, view2, linearLayout9, linearLayout10, linearLayout11, linearLayout12, constraintLayout3, textView1, linearLayout13, frameLayout2, linearLayout14, linearLayout15, frameLayout3, frameLayout4, linearLayout16, frameLayout5, linearLayout17, linearLayout18, frameLayout6, linearLayout19, linearLayout20, recyclerView1, linearLayout21, linearLayout22, frameLayout7, frameLayout8, linearLayout23, frameLayout9, linearLayout24, flexboxLayout, scrollView, progressBar, recyclerView2, switch1, switch2, textView2, bubbleView1, bubbleView2, toolbar, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, textView24, textView25, textView26, textView27, linearLayout25, textView28, textView29, textView30, textView31, textView32, textView33, textView34, textView35, textView36, textView37, textView38, textView39, textView40, textView41, textView42, textView43, textView44, linearLayout26, textView45, textView46, textView47, textView48, textView49, textView50, textView51, textView52, textView53, textView54);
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
        // Reached only after some lookup returned null, with id holding that lookup's ID.
        // getResourceName throws Resources.NotFoundException when the ID has no resource entry. In
        // that case that exception surfaces instead of the missing-view one.
        String resourceName = view.getResources().getResourceName(id);
        // Builds the message from the full resource name, which Android formats as
        // package:type/entry, so the log points at the exact missing child. For example, if only
        // button3 is absent, the message ends with the name registered for the ID set just before
        // button3's lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Required by ViewBinding, so code that only knows the interface can still reach the root.
     */
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the root passed to bind, which is the same object as the coordinatorLayout
        // field.
        return rootLayout;
    }
}
