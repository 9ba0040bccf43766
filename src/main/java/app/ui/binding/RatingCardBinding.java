package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

/**
 * Wraps a CardView whose only required child is an included rating block. The block's views are
 * reached through ratingBlock.
 */
public final class RatingCardBinding implements ViewBinding {

    /**
     * Корневой XML-элемент.
     */
    @NonNull
    private final CardView root;

    /**
     * Включаемая разметка.
     */
    @NonNull
    public final RatingBlockBinding ratingBlock;

    /**
     * Конструктор.
     */
    private RatingCardBinding(@NonNull CardView root, @NonNull RatingBlockBinding ratingBlock) {
        this.root = root;
        this.ratingBlock = ratingBlock;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.root;
    }

    /**
     * Inflates the layout and binds its views.
     * @param inflater LayoutInflater to inflate views.
     * @param rootView Viewgroup that will hold the inflated views.
     * @param attachToParent Whether the inflated views should be attached to the root.
     */
    @NonNull
    public static RatingCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup rootView, boolean attachToParent) {

        // Inflates without attaching so layout params come from the parent and the card itself is
        // returned.
        View inflatedRoot =
            inflater.inflate(R.layout.unit_user_rating_card, rootView,false);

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
    public static RatingCardBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.rating_block;

        // Kept as a plain View because the nested bind checks its type. The included block's root
        // must carry rating_block.
        final View ratingBlock =
                ViewBindings.findChildViewById(rootView, id);

        if (ratingBlock == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The nested bind searches only inside the included block and casts it to
        // ConstraintLayout. A missing inner view throws NullPointerException naming the inner id,
        // not rating_block.
        final RatingBlockBinding ratingBlockBind =
            RatingBlockBinding.bind(ratingBlock);

        return new RatingCardBinding(
            (CardView) rootView, ratingBlockBind);
    }
}
