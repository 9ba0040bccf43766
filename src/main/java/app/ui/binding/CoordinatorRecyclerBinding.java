/*
 * Binds a list screen rooted in a CoordinatorLayout: two LinearLayout panels, a RecyclerView, a
 * StateViewFlipper and a SimpleTextView. bind resolves the five children by ID, starting with
 * top_panel and ending with empty_text. It throws NullPointerException with the resource name at
 * the first child it cannot find. The root is cast only in the final return, after every lookup,
 * and the private constructor runs only then.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.features.views.StateViewFlipper;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Every public field is final and set once in the constructor. The class only holds the references
 * found by bind and sets nothing on the views.
 */
public final class CoordinatorRecyclerBinding implements ViewBinding {

    /**
     * Корневой XML-элемент.
     */
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final LinearLayout topPanel;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final LinearLayout bottomPanel;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final StateViewFlipper stateFlipper;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final SimpleTextView emptyText;

    /**
     * Конструктор.
     */
    private CoordinatorRecyclerBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayout topPanel, @NonNull LinearLayout bottomPanel, @NonNull RecyclerView list, @NonNull StateViewFlipper stateFlipper, @NonNull SimpleTextView emptyText) {
        // The constructor stores what bind passes in without checking it; the non-null guarantee
        // comes from the lookups in bind.
        this.root = root;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.list = list;
        this.stateFlipper = stateFlipper;
        this.emptyText = emptyText;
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
    public static CoordinatorRecyclerBinding bind(@NonNull View rootView) {

        // Lookups run in this order and stop at the first failure. If top_panel is present and
        // bottom_panel is absent, the exception names bottom_panel and list is never searched for.
        int id;
        id = R.id.top_panel;

        final LinearLayout topPanel =
                ViewBindings.findChildViewById(rootView, id);

        if (topPanel == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.bottom_panel;

        final LinearLayout bottomPanel =
                ViewBindings.findChildViewById(rootView, id);

        if (bottomPanel == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.list;

        final RecyclerView list =
                ViewBindings.findChildViewById(rootView, id);

        if (list == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.state_flipper;

        // The assignment casts to StateViewFlipper, so a view with ID state_flipper of another
        // class raises ClassCastException here.
        final StateViewFlipper stateFlipper =
                ViewBindings.findChildViewById(rootView, id);

        if (stateFlipper == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.empty_text;

        final SimpleTextView emptyText =
                ViewBindings.findChildViewById(rootView, id);

        if (emptyText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // If rootView is not a CoordinatorLayout, the cast throws here, after all five children
        // were found.
        return new CoordinatorRecyclerBinding(
            (CoordinatorLayout) rootView, topPanel, bottomPanel,
            list, stateFlipper, emptyText);
    }
}
