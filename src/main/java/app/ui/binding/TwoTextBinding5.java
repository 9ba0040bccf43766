package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * The root ConstraintLayout is held twice: privately as root and publicly as content. bind passes
 * the same object for both.
 */
public final class TwoTextBinding5 implements ViewBinding {

    /**
     * Корневой XML-элемент.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Корневой элемент, доступный как контент.
     */
    @NonNull
    public final ConstraintLayout content;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final SimpleTextView titleText;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final SimpleTextView subtitleText;

    /**
     * Конструктор.
     */
    private TwoTextBinding5(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content, @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText) {
        this.root = root;
        this.content = content;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates the layout and binds its views.
     * @param inflater LayoutInflater to inflate views.
     * @param rootView Viewgroup that will hold the inflated views.
     * @param attachToParent Whether the inflated views should be attached to the root.
     */
    @NonNull
    public static TwoTextBinding5 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup rootView, boolean attachToParent) {

        // Inflates without attaching so layout params come from the parent and the inflated view
        // is returned. Attaching below keeps that view as the binding root.
        View inflatedRoot =
            inflater.inflate(R.layout.unit_toolbar_title, rootView,false);

        if (attachToParent)
            rootView.addView(inflatedRoot);

        return bind(inflatedRoot);
    }

    /**
     * Связывает уже созданную иерархию view с полями binding-класса.
     *
     * @param rootView корневой view разметки
     * @throws NullPointerException если обязательный view не найден
     */
    @NonNull
    public static TwoTextBinding5 bind(@NonNull View rootView) {

        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when both ids are present.
        final ConstraintLayout content = (ConstraintLayout) rootView;

        int id;
        // The ids primary_text and secondary_text fill the fields titleText and subtitleText. Both
        // views must be SimpleTextView, or the assignment fails with ClassCastException.
        id = R.id.primary_text;

        final SimpleTextView titleText =
                ViewBindings.findChildViewById(rootView, id);

        if (titleText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.secondary_text;

        final SimpleTextView subtitleText =
                ViewBindings.findChildViewById(rootView, id);

        if (subtitleText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // content fills both the root and the content argument. titleText and subtitleText share a
        // type, so swapping them would compile.
        return new TwoTextBinding5(
            content, content, titleText,
            subtitleText);
    }
}
