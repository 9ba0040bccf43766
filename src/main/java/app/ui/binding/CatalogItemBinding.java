/*
 * Wraps a CardView-rooted layout so callers reach its image without their own lookups. inflate
 * builds the layout and hands the new view to bind, which finds the image, casts the root and
 * throws if the image is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

public final class CatalogItemBinding implements ViewBinding {

    /**
     * Same object as itemCard, because bind passes the root card for both, so getRoot and itemCard
     * return one view.
     */
    private final CardView rootCard;
    public final AppCompatImageView itemImage;
    public final CardView itemCard;

    private CatalogItemBinding(CardView cardView, AppCompatImageView appCompatImageView, CardView cardView2) {
        this.rootCard = cardView;
        this.itemImage = appCompatImageView;
        this.itemCard = cardView2;
    }

    public static CatalogItemBinding bind(View view) {
        int missingId = R.id.itemImage;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.itemImage);
        if (appCompatImageView != null) {
            CardView cardView = (CardView) view;
            return new CatalogItemBinding(cardView, appCompatImageView, cardView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static CatalogItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater take layout params from the
        // parent without adding the view. It is added only on request, so a null parent with
        // attachToParent true would fail at addView.
        View inflate = layoutInflater.inflate(R.layout.catalog_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CardView getRoot() {
        return this.rootCard;
    }
}
