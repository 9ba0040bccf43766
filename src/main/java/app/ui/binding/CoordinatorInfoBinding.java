/*
 * Binds an info layout whose root is a CoordinatorLayout and exposes a panel, an icon and two text
 * views found inside it. bind casts the root first and then looks up the four children by ID in a
 * fixed order. It throws NullPointerException for the first child that is missing, so a returned
 * binding has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * The private root and the public content field hold the same CoordinatorLayout, so either one
 * reaches the root view.
 */
public final class CoordinatorInfoBinding implements ViewBinding {

    /**
     * Корневой XML-элемент.
     */
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Корневой элемент, доступный как контент.
     */
    @NonNull
    public final CoordinatorLayout content;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final LinearLayout infoPanel;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final AppCompatImageView icon;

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
    private CoordinatorInfoBinding(@NonNull CoordinatorLayout root, @NonNull CoordinatorLayout content, @NonNull LinearLayout infoPanel, @NonNull AppCompatImageView icon, @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText) {
        // The stored views come unchecked from bind; their non-null state rests on the lookups
        // made there.
        this.root = root;
        this.content = content;
        this.infoPanel = infoPanel;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Связывает уже созданную иерархию view с полями binding-класса.
     *
     * @param rootView корневой view разметки
     * @throws NullPointerException если обязательный view не найден
     */
    @NonNull
    public static CoordinatorInfoBinding bind(@NonNull View rootView) {

        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before any ID is checked.
        final CoordinatorLayout content = (CoordinatorLayout) rootView;

        int id;
        id = R.id.info_panel;

        final LinearLayout infoPanel =
                ViewBindings.findChildViewById(rootView, id);

        if (infoPanel == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The ID is info_icon, while the field is called icon.
        id = R.id.info_icon;

        final AppCompatImageView icon =
                ViewBindings.findChildViewById(rootView, id);

        if (icon == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.info_title_text;

        final SimpleTextView titleText =
                ViewBindings.findChildViewById(rootView, id);

        if (titleText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.subtitle_text;

        final SimpleTextView subtitleText =
                ViewBindings.findChildViewById(rootView, id);

        // Reached only when the three earlier lookups succeeded; getResourceName turns
        // R.id.subtitle_text into the full name used in the message.
        if (subtitleText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // Arguments follow the constructor order: root, content, infoPanel, icon, titleText,
        // subtitleText. The same content object fills the first two slots.
        return new CoordinatorInfoBinding(
            content, content, infoPanel,
            icon, titleText, subtitleText);
    }
}
