/*
 * Binds a card item layout, whose root is a ConstraintLayout, to typed references to its eleven
 * child views, so callers can use them without repeated lookups. The static bind method looks up
 * each child by resource id in a fixed order and stops at the first one it cannot find, throwing
 * with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, so every public field of an instance is non-null. getRoot returns the same view
 * that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding3 implements ViewBinding {
    /**
     * Root passed to bind; it is kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Private so that instances come only from bind, after every view has been found; the
     * parameters follow bind's lookup order rather than the order the fields are declared in.
     */
    private CardItemBinding3(@NonNull ConstraintLayout rootView, @NonNull CardView card,
            @NonNull View divider, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Button actionButton,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon, @NonNull TextView valueText, @NonNull ImageView arrowIcon,
            @NonNull TextView captionText) {
        this.rootView = rootView;
        this.card = card;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.valueText = valueText;
        this.arrowIcon = arrowIcon;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding3 bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw below can read it; it always holds the
        // id of the last lookup tried, which is the one that failed.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = 2131362042;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has this id; the generic result is cast to the declared type here, so a view of
            // another class under this id fails with ClassCastException instead of null.
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = 2131362068;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131362069;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362081;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362090;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362170;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362179;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = 2131362948;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131363014;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131363077;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = 2131363088;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException here even after every child has been found.
            return new CardItemBinding3((ConstraintLayout) rootView, card, divider, titleText,
                    subtitleText, actionButton, contentLayout, leftIcon, rightIcon, valueText, arrowIcon,
                    captionText);
        }
        // Reached only through a break. For example, if the card is found but the divider lookup
        // returns null, id still holds the divider's id, and the message names that resource.
        // Throwing here means a caller never receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
