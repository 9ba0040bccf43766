package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView;

/**
 * Binds a LinearLayout root holding a list and an empty-state text. Both children are required.
 */
public final class RecyclerListBinding3 implements ViewBinding {

    /**
     * Корневой XML-элемент.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final SimpleTextView emptyText;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final SimpleRecyclerView recyclerView;

    /**
     * Конструктор.
     */
    private RecyclerListBinding3(@NonNull LinearLayout root, @NonNull SimpleRecyclerView recyclerView, @NonNull SimpleTextView emptyText) {
        this.root = root;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates the layout and binds its views.
     * @param inflater LayoutInflater to inflate views.
     * @param rootView Viewgroup that will hold the inflated views.
     * @param attachToParent Whether the inflated views should be attached to the root.
     */
    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup rootView, boolean attachToParent) {

        // Inflates against the parent without attaching, so layout params come from that parent
        // and the inflated view is returned. Attaching below keeps the binding root the inflated
        // view.
        View inflatedRoot =
            inflater.inflate(R.layout.layout_recycler_list, rootView,false);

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
    public static RecyclerListBinding3 bind(@NonNull View rootView) {

        // recycler_view is searched before recycler_empty_text, so when both are missing the
        // exception names recycler_view.
        int id;
        id = R.id.recycler_view;

        final SimpleRecyclerView recyclerView =
                ViewBindings.findChildViewById(rootView, id);

        if (recyclerView == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.recycler_empty_text;

        final SimpleTextView emptyText =
                ViewBindings.findChildViewById(rootView, id);

        if (emptyText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The argument order follows the constructor, not the field declarations. The two types
        // differ, so a swap would not compile.
        return new RecyclerListBinding3(
            (LinearLayout) rootView, recyclerView, emptyText);
    }
}
