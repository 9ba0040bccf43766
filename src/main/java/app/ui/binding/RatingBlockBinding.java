/*
 * Binds a rating block rooted in a ConstraintLayout and exposes a RatingView, value and count
 * texts, a Barrier, a rate button, a title and an image as final public fields. bind looks up the
 * seven children by ID in declaration order and throws NullPointerException naming the first
 * missing ID. Only then does it cast the root and build the instance. RatingCardBinding calls bind
 * on the view it finds by R.id.rating_block, so this block also serves as a nested part of that
 * card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.rating_view.RatingView;

/**
 * Binding-класс для удобной работы с XML-разметкой.
 */
public final class RatingBlockBinding implements ViewBinding {

    /**
     * Корневой (самый верхний) XML-элемент макета.
     */
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.rating_view. A view of another class with this ID throws
     * ClassCastException at the lookup assignment.
     */
    @NonNull
    public final RatingView ratingView;

    @NonNull
    public final SimpleTextView ratingValue;

    /**
     * This is a plain TextView, unlike ratingValue and ratingTitle, which must be SimpleTextView.
     */
    @NonNull
    public final TextView ratingCount;

    /**
     * The Barrier is a ConstraintLayout helper, yet it is required like the other children, so a
     * layout without R.id.rating_barrier makes bind throw.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Typed as SimpleButton and looked up by R.id.rate_button.
     */
    @NonNull
    public final SimpleButton rateButton;

    @NonNull
    public final SimpleTextView ratingTitle;

    @NonNull
    public final ImageView ratingImage;

    /**
     * Конструктор.
     */
    private RatingBlockBinding(@NonNull ConstraintLayout rootView, @NonNull RatingView ratingView, @NonNull SimpleTextView ratingValue, @NonNull TextView ratingCount, @NonNull Barrier barrier, @NonNull SimpleButton rateButton, @NonNull SimpleTextView ratingTitle, @NonNull ImageView ratingImage) {
        // Stored as given; getRoot returns this same ConstraintLayout that bind cast from its
        // argument.
        this.rootView = rootView;
        this.ratingView = ratingView;
        this.ratingValue = ratingValue;
        this.ratingCount = ratingCount;
        this.barrier = barrier;
        this.rateButton = rateButton;
        this.ratingTitle = ratingTitle;
        this.ratingImage = ratingImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Связывает уже созданную иерархию view с полями binding-класса.
     *
     * @param rootView корневой view разметки
     * @throws NullPointerException если обязательный view не найден
     */
    @NonNull
    public static RatingBlockBinding bind(@NonNull View rootView) {

        // Each lookup reuses id, so the thrown message names the failing ID. For example, a
        // missing rating_count gives the prefix followed by a name of the form
        // package:id/rating_count.
        int id;
        id = R.id.rating_view;

        final RatingView ratingView =
                ViewBindings.findChildViewById(rootView, id);

        if (ratingView == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.rating_value;

        final SimpleTextView ratingValue =
                ViewBindings.findChildViewById(rootView, id);

        if (ratingValue == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.rating_count;

        final TextView ratingCount =
                ViewBindings.findChildViewById(rootView, id);

        if (ratingCount == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.rating_barrier;

        final Barrier barrier =
                ViewBindings.findChildViewById(rootView, id);

        if (barrier == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.rate_button;

        final SimpleButton rateButton =
                ViewBindings.findChildViewById(rootView, id);

        if (rateButton == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.rating_title;

        final SimpleTextView ratingTitle =
                ViewBindings.findChildViewById(rootView, id);

        if (ratingTitle == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.rating_image;

        final ImageView ratingImage =
                ViewBindings.findChildViewById(rootView, id);

        if (ratingImage == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // When called from RatingCardBinding, rootView is the view found by R.id.rating_block, so
        // that view must be a ConstraintLayout for this cast to pass.
        return new RatingBlockBinding(
            (ConstraintLayout) rootView, ratingView, ratingValue, ratingCount,
            barrier, rateButton, ratingTitle, ratingImage);
    }
}
