/*
 * Binds a layout rooted in a ConstraintLayout that holds three FloatingActionButtons, a
 * LinearLayoutCompat button bar, a FragmentContainerView, a CardView and a title text view. bind
 * resolves the seven children by ID in the order add, edit, delete, bar, container, title, card.
 * It stops with NullPointerException at the first ID not found. Only after every lookup succeeds
 * does it cast the root and call the private constructor, whose parameters put titleText before
 * card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * No listeners or state are set on the views here; the class only holds the references that bind
 * finds.
 */
public final class FabFragmentBinding implements ViewBinding {

    /**
     * Корневой XML-элемент.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final FloatingActionButton addButton;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final FloatingActionButton editButton;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final FloatingActionButton deleteButton;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final LinearLayoutCompat buttonBar;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final CardView card;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final SimpleTextView titleText;

    /**
     * Конструктор.
     */
    private FabFragmentBinding(@NonNull ConstraintLayout root, @NonNull FloatingActionButton addButton, @NonNull FloatingActionButton editButton, @NonNull FloatingActionButton deleteButton, @NonNull LinearLayoutCompat buttonBar, @NonNull FragmentContainerView fragmentContainer, @NonNull SimpleTextView titleText, @NonNull CardView card) {
        // Each assignment follows the field names rather than the parameter order, so card and
        // titleText land in their own fields even though their places in the signature are
        // swapped.
        this.root = root;
        this.addButton = addButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.buttonBar = buttonBar;
        this.fragmentContainer = fragmentContainer;
        this.card = card;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Связывает уже созданную иерархию view с полями binding-класса.
     *
     * @param rootView корневой view разметки
     * @throws NullPointerException если обязательный view не найден
     */
    @NonNull
    public static FabFragmentBinding bind(@NonNull View rootView) {

        int id;
        // The three button IDs use a btn_ prefix, while the fields end in Button; for example,
        // R.id.btn_add fills addButton.
        id = R.id.btn_add;

        final FloatingActionButton addButton =
                ViewBindings.findChildViewById(rootView, id);

        if (addButton == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.btn_edit;

        final FloatingActionButton editButton =
                ViewBindings.findChildViewById(rootView, id);

        if (editButton == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.btn_delete;

        final FloatingActionButton deleteButton =
                ViewBindings.findChildViewById(rootView, id);

        if (deleteButton == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.button_bar;

        final LinearLayoutCompat buttonBar =
                ViewBindings.findChildViewById(rootView, id);

        if (buttonBar == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The fragment container is found by ID like any other child; its type is checked only by
        // the cast at this assignment.
        id = R.id.fragment_container;

        final FragmentContainerView fragmentContainer =
                ViewBindings.findChildViewById(rootView, id);

        if (fragmentContainer == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // R.id.tv_title fills titleText. A view with that ID that is not a SimpleTextView throws
        // ClassCastException at this assignment.
        id = R.id.tv_title;

        final SimpleTextView titleText =
                ViewBindings.findChildViewById(rootView, id);

        if (titleText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.card;

        final CardView card =
                ViewBindings.findChildViewById(rootView, id);

        if (card == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // Arguments follow the constructor order, with titleText before card. The root cast here
        // throws ClassCastException if the root is not a ConstraintLayout.
        return new FabFragmentBinding(
            (ConstraintLayout) rootView, addButton, editButton,
            deleteButton, buttonBar, fragmentContainer, titleText, card);
    }
}
