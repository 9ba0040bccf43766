/*
 * Wraps an existing card item hierarchy whose root is a ConstraintLayout and exposes seven of its
 * children as final public fields. The static bind method looks up each child by resource ID in a
 * fixed order and throws NullPointerException at the first one it cannot find. Only after every
 * lookup succeeds does it cast the root and call the private constructor, so every field of a
 * returned instance is set. Nothing here inflates a layout, and getRoot returns the same root view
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

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding-класс для удобной работы с XML-разметкой.
 */
public final class CardItemBinding4 implements ViewBinding {

    /**
     * Корневой (самый верхний) XML-элемент макета.
     */
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.el_title, so the field name does not match the ID.
     */
    @NonNull
    public final SimpleTextView label;

    @NonNull
    public final CardView card;

    /**
     * Looked up by R.id.icon; this is a different view from image, which comes from
     * R.id.label_image.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Looked up by R.id.bt_ok.
     */
    @NonNull
    public final Button button;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Looked up by R.id.label_image, the last ID that bind checks.
     */
    @NonNull
    public final ImageView image;

    /**
     * Конструктор.
     */
    private CardItemBinding4(@NonNull ConstraintLayout rootView, @NonNull SimpleTextView label, @NonNull CardView card, @NonNull ImageView icon, @NonNull Button button, @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull ImageView image) {
        // Only bind calls this constructor, and only after all lookups have succeeded; the root is
        // kept private and is reached through getRoot.
        this.rootView = rootView;
        this.label = label;
        this.card = card;
        this.icon = icon;
        this.button = button;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.image = image;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Связывает уже созданную иерархию view с полями binding-класса.
     *
     * @param rootView корневой view разметки
     * @throws NullPointerException если обязательный view не найден
     */
    @NonNull
    public static CardItemBinding4 bind(@NonNull View rootView) {

        // One id variable is reused for every lookup, so each failure message names the ID that
        // was searched for last.
        int id;
        id = R.id.el_title;

        // The generic result is cast at this assignment, so a view with this ID but of another
        // class fails with ClassCastException instead of the NullPointerException below.
        final SimpleTextView label =
                ViewBindings.findChildViewById(rootView, id);

        // The message is the prefix followed by the full resource name, of the form
        // package:id/el_title; lookups after the first failure never run.
        if (label == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.card_container;

        final CardView card =
                ViewBindings.findChildViewById(rootView, id);

        if (card == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.icon;

        final ImageView icon =
                ViewBindings.findChildViewById(rootView, id);

        if (icon == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.bt_ok;

        final Button button =
                ViewBindings.findChildViewById(rootView, id);

        if (button == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.card_primary_text;

        final TextView primaryText =
                ViewBindings.findChildViewById(rootView, id);

        if (primaryText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.card_secondary_text;

        final TextView secondaryText =
                ViewBindings.findChildViewById(rootView, id);

        if (secondaryText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.label_image;

        final ImageView image =
                ViewBindings.findChildViewById(rootView, id);

        if (image == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The root is cast only after all seven lookups pass, so a root that is not a
        // ConstraintLayout throws ClassCastException here and nowhere earlier.
        return new CardItemBinding4(
            (ConstraintLayout) rootView, label, card,
            icon, button, primaryText, secondaryText,
            image);
    }
}
