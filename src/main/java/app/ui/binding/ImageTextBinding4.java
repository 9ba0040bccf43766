package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

/**
 * Binds a ConstraintLayout root with an icon and two texts. All three are required.
 */
public final class ImageTextBinding4 implements ViewBinding {

    /**
     * Корневой XML-элемент.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final ImageView icon;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final TextView primaryText;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final TextView secondaryText;

    /**
     * Конструктор.
     */
    private ImageTextBinding4(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.root = root;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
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
    public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup rootView, boolean attachToParent) {

        // Inflates against the parent without attaching, so layout params come from that parent
        // and the inflated view is returned. Attaching below keeps the binding root the inflated
        // view.
        View inflatedRoot =
            inflater.inflate(R.layout.unit_image_text, rootView,false);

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
    public static ImageTextBinding4 bind(@NonNull View rootView) {

        int id;
        // Of the three ids, primary_text alone lacks the item_ prefix.
        id = R.id.item_icon;

        final ImageView icon =
                ViewBindings.findChildViewById(rootView, id);

        if (icon == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.primary_text;

        // A view with this id but another class fails with ClassCastException on assignment.
        final TextView primaryText =
                ViewBindings.findChildViewById(rootView, id);

        if (primaryText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.item_secondary_text;

        final TextView secondaryText =
                ViewBindings.findChildViewById(rootView, id);

        if (secondaryText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The cast runs last, after every child is found. primaryText and secondaryText share a
        // type, so swapping them would compile.
        return new ImageTextBinding4(
            (ConstraintLayout) rootView, icon, primaryText, secondaryText);
    }
}
