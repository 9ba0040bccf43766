/*
 * Holds typed references to the views of a screen rooted in a ConstraintLayout: an app bar, a
 * toolbar, text input, two recycler views, a rating bar, text views, a button and a nested header
 * binding. bind looks up twelve children by id in ascending id order. It builds the binding only
 * when all twelve are present, and otherwise throws with the resource name of the first absent
 * one. contentLayout is the root itself, obtained by a cast midway through bind. There is no
 * inflate helper, so callers must pass an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ToolbarScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Holds a nested binding produced by FrameRootBinding.bind on the child found under its id,
     * not the child view itself.
     */
    @NonNull
    public final FrameRootBinding headerItem;

    @NonNull
    public final SimpleButton actionButton;

    /**
     * Points to the same object as rootView. bind casts the root into this field rather than
     * looking up a child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final SimpleTextView titleView;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final SimpleTextView footerView;

    @NonNull
    public final SimpleToolbar toolbar;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    /**
     * Parameter order differs from field order. Two parameters are RecyclerView, three are
     * SimpleTextView and two are ConstraintLayout, so bind must keep this order exactly: a swap
     * compiles but binds the wrong view.
     */
    private ToolbarScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
                                 @NonNull SimpleButton actionButton, @NonNull SimpleTextView titleView,
                                 @NonNull ConstraintLayout contentLayout,
                                 @NonNull TextInputEditText input, @NonNull RecyclerView listView,
                                 @NonNull FrameRootBinding headerItem,
                                 @NonNull TextInputLayout inputLayout,
                                 @NonNull AppCompatRatingBar ratingBar,
                                 @NonNull RecyclerView secondList,
                                 @NonNull SimpleToolbar toolbar,
                                 @NonNull TextView label,
                                 @NonNull SimpleTextView footerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.input = input;
        this.listView = listView;
        this.headerItem = headerItem;
        this.inputLayout = inputLayout;
        this.ratingBar = ratingBar;
        this.secondList = secondList;
        this.toolbar = toolbar;
        this.label = label;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View rootView) {
        // Views are looked up in a fixed order; the first missing one is reported by its resource name.
        int id;
        // Each step assigns id before searching, so a break leaves id naming the failing child.
        // Because the order is ascending by id, if appBar and toolbar are both absent, only
        // appBar's id is reported.
        missingId: {
            id = 2131361909;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = 2131362040;
            SimpleButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362093;
            SimpleTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast sits between the third and fourth lookups. For example, a root that is not
            // a ConstraintLayout throws ClassCastException here, even if toolbar or another later
            // child is also absent.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = 2131362275;
            TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = 2131362431;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = 2131362451;
            // Fetched as a plain View, because the nested binding's bind takes over from here.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining six lookups. Anything it throws surfaces
            // ahead of a later missing child.
            FrameRootBinding binding_headerItem = FrameRootBinding.bind(headerView);

            id = 2131363042;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = 2131363131;
            AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = 2131363418;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = 2131363525;
            SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131363526;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = 2131363677;
            SimpleTextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // The root is cast again here for the first argument, so rootView and contentLayout
            // hold the same object.
            return new ToolbarScreenBinding((ConstraintLayout) rootView, appBar, actionButton, titleView,
                    contentLayout, input, listView, binding_headerItem, inputLayout, ratingBar, secondList,
                    toolbar, label, footerView);
        }
        // Reached only through a break. getResourceName converts id to its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
