/*
 * Binds the item_recycle layout: a ConstraintLayout root with an image, a title text view and a
 * nested RecyclerView. inflate inflates the layout and delegates to bind. bind casts the root,
 * then looks up the three children in order and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

/**
 * ViewBinding class for R.layout.item_recycle.
 */
public final class RecyclerItemBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * The same view as root. It is taken from the cast rather than from a lookup.
     */
    public final ConstraintLayout container;
    public final ImageView image;
    public final AppCompatTextView titleText;
    public final RecyclerView listView;

    private RecyclerItemBinding(ConstraintLayout root,
            ConstraintLayout container,
            ImageView image,
            AppCompatTextView titleText,
            RecyclerView listView) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.titleText = titleText;
        this.listView = listView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecyclerItemBinding bind(View rootView) {
        int id;
        missingId: {
            // Casting first means a non-ConstraintLayout root throws ClassCastException before any
            // child is looked up.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.item_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.item_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.item_list_view;
            // The lookup reaches views at any depth below the root, so item_list_view need not be
            // a direct child.
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            return new RecyclerItemBinding((ConstraintLayout) rootView, container, image,
                    titleText, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the item's own root for bind. When attachToParent is true
        // the view is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recycle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
