/*
 * Binds a layout rooted in a CoordinatorLayout that holds an AppBarLayout, a RecyclerView, a
 * SimpleToolbar and a title text view. bind looks up the app bar, casts the root, and then looks
 * up the list, the title and the toolbar. It throws NullPointerException for the first ID that is
 * missing. The cast root is stored twice, as the private root and as the public coordinator field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CoordinatorToolbarBinding2 implements ViewBinding {

    /**
     * Корневой XML-элемент.
     */
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Корневой элемент, доступный как координатор.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final SimpleToolbar toolbar;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final SimpleTextView titleText;

    /**
     * Конструктор.
     */
    private CoordinatorToolbarBinding2(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView list, @NonNull SimpleTextView titleText, @NonNull SimpleToolbar toolbar) {
        // titleText and toolbar arrive in the reverse of their field order. The assignments pair
        // each parameter with its field by name, so bind must pass titleText before toolbar.
        this.root = root;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.list = list;
        this.toolbar = toolbar;
        this.titleText = titleText;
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
    public static CoordinatorToolbarBinding2 bind(@NonNull View rootView) {

        int id;
        id = R.id.app_bar;

        final AppBarLayout appBar =
                ViewBindings.findChildViewById(rootView, id);

        if (appBar == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The root cast sits between the lookups. A missing app_bar is reported before a wrong
        // root type, and a wrong root type is reported before any later ID is checked.
        final CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

        // The list field is looked up by R.id.content_list, not R.id.list.
        id = R.id.content_list;

        final RecyclerView list =
                ViewBindings.findChildViewById(rootView, id);

        if (list == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.title_text;

        final SimpleTextView titleText =
                ViewBindings.findChildViewById(rootView, id);

        if (titleText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.toolbar;

        final SimpleToolbar toolbar =
                ViewBindings.findChildViewById(rootView, id);

        if (toolbar == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // coordinator is passed twice, filling both root and coordinator, so getRoot() and the
        // coordinator field return the same object.
        return new CoordinatorToolbarBinding2(
            coordinator, appBar, coordinator,
            list, titleText, toolbar);
    }
}
