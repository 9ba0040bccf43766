package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * View binding for a details layout with a {@link ConstraintLayout} root.
 */
public final class DetailsBinding implements ViewBinding {
    /**
     * All 22 child views are required; bind never returns a binding with any of them missing, and
     * the fields are never reassigned.
     */
    private final ConstraintLayout rootView;

    public final SimpleTextView nameSourceTextView;

    public final SimpleTextView nameTranslateTextView;

    public final SimpleTextView ageTextView;

    public final SimpleTextView yearTextView;

    public final SimpleButton stateButton;

    public final SimpleTextView countryTextView;

    public final SimpleTextView genreTextView;

    public final SimpleTextView durationTextView;

    public final View firstView;

    public final View secondView;

    public final SimpleTextView ratingHeaderTextView;

    public final SimpleTextView ratingTextView;

    public final ImageView posterImageView;

    public final CardView posterCardView;

    public final SimpleTextView oneTextView;

    public final SimpleTextView twoTextView;

    public final SimpleTextView threeTextView;

    public final CardView detailCardView;

    public final SimpleTextView fieldOneTextView;

    public final SimpleTextView fieldTwoTextView;

    public final SimpleTextView fieldThreeTextView;

    public final SimpleTextView fieldFourTextView;

    /**
     * Most parameters are SimpleTextView and are matched only by position. Swapping two arguments
     * in bind compiles and silently crosses the views.
     */
    private DetailsBinding(ConstraintLayout rootView, SimpleTextView nameSourceTextView,
                           SimpleTextView nameTranslateTextView, SimpleTextView ageTextView,
                           SimpleTextView yearTextView, SimpleButton stateButton,
                           SimpleTextView countryTextView, SimpleTextView genreTextView,
                           SimpleTextView durationTextView, View firstView, View secondView,
                           SimpleTextView ratingHeaderTextView, SimpleTextView ratingTextView,
                           ImageView posterImageView, CardView posterCardView, SimpleTextView oneTextView,
                           SimpleTextView twoTextView, SimpleTextView threeTextView, CardView detailCardView,
                           SimpleTextView fieldOneTextView, SimpleTextView fieldTwoTextView,
                           SimpleTextView fieldThreeTextView, SimpleTextView fieldFourTextView) {
        this.rootView = rootView;
        this.nameSourceTextView = nameSourceTextView;
        this.nameTranslateTextView = nameTranslateTextView;
        this.ageTextView = ageTextView;
        this.yearTextView = yearTextView;
        this.stateButton = stateButton;
        this.countryTextView = countryTextView;
        this.genreTextView = genreTextView;
        this.durationTextView = durationTextView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.ratingHeaderTextView = ratingHeaderTextView;
        this.ratingTextView = ratingTextView;
        this.posterImageView = posterImageView;
        this.posterCardView = posterCardView;
        this.oneTextView = oneTextView;
        this.twoTextView = twoTextView;
        this.threeTextView = threeTextView;
        this.detailCardView = detailCardView;
        this.fieldOneTextView = fieldOneTextView;
        this.fieldTwoTextView = fieldTwoTextView;
        this.fieldThreeTextView = fieldThreeTextView;
        this.fieldFourTextView = fieldFourTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the details root itself, while parent still
        // supplies its layout params. Passing true would return parent instead, and bind would
        // search the wrong view.
        View root = inflater.inflate(2131558855, parent, false);
        // parent must be non-null when attachToParent is true, or this throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of {@code rootView}; throws if a required child view is missing.
     */
    public static DetailsBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was missing. Lookups stop at the first missing view, and only that one is reported.
        int id;
        missingId: {
            // The lookups run in ascending id order. The order decides only which missing view is
            // reported first, not the result when all are present.
            id = 2131361881;
            // A view found under this id but of another class throws ClassCastException at this
            // assignment, before the null check.
            SimpleTextView nameSourceTextView = ViewBindings.findChildViewById(rootView, 2131361881);
            if (nameSourceTextView == null) {
                break missingId;
            }
            id = 2131361882;
            SimpleTextView nameTranslateTextView = ViewBindings.findChildViewById(rootView, 2131361882);
            if (nameTranslateTextView == null) {
                break missingId;
            }
            id = 2131361967;
            SimpleTextView ageTextView = ViewBindings.findChildViewById(rootView, 2131361967);
            if (ageTextView == null) {
                break missingId;
            }
            id = 2131361968;
            SimpleTextView yearTextView = ViewBindings.findChildViewById(rootView, 2131361968);
            if (yearTextView == null) {
                break missingId;
            }
            id = 2131362076;
            // stateButton must be a SimpleButton, unlike its neighbours, which are all
            // SimpleTextView.
            SimpleButton stateButton = ViewBindings.findChildViewById(rootView, 2131362076);
            if (stateButton == null) {
                break missingId;
            }
            id = 2131362197;
            SimpleTextView countryTextView = ViewBindings.findChildViewById(rootView, 2131362197);
            if (countryTextView == null) {
                break missingId;
            }
            id = 2131362199;
            SimpleTextView genreTextView = ViewBindings.findChildViewById(rootView, 2131362199);
            if (genreTextView == null) {
                break missingId;
            }
            id = 2131362207;
            SimpleTextView durationTextView = ViewBindings.findChildViewById(rootView, 2131362207);
            if (durationTextView == null) {
                break missingId;
            }
            id = 2131362242;
            // Typed as plain View, so any view class with this id or the next passes. contestView
            // is stored as firstView and upDownView as secondView.
            View contestView = ViewBindings.findChildViewById(rootView, 2131362242);
            if (contestView == null) {
                break missingId;
            }
            id = 2131362243;
            View upDownView = ViewBindings.findChildViewById(rootView, 2131362243);
            if (upDownView == null) {
                break missingId;
            }
            id = 2131362449;
            // tateTextView is stored in the ratingHeaderTextView field.
            SimpleTextView tateTextView = ViewBindings.findChildViewById(rootView, 2131362449);
            if (tateTextView == null) {
                break missingId;
            }
            id = 2131362450;
            SimpleTextView ratingTextView = ViewBindings.findChildViewById(rootView, 2131362450);
            if (ratingTextView == null) {
                break missingId;
            }
            id = 2131362512;
            ImageView posterImageView = ViewBindings.findChildViewById(rootView, 2131362512);
            if (posterImageView == null) {
                break missingId;
            }
            id = 2131362551;
            // Both posterCardView and detailCardView must be CardView or a subclass, or the
            // assignment throws ClassCastException.
            CardView posterCardView = ViewBindings.findChildViewById(rootView, 2131362551);
            if (posterCardView == null) {
                break missingId;
            }
            id = 2131363011;
            SimpleTextView oneTextView = ViewBindings.findChildViewById(rootView, 2131363011);
            if (oneTextView == null) {
                break missingId;
            }
            id = 2131363220;
            SimpleTextView twoTextView = ViewBindings.findChildViewById(rootView, 2131363220);
            if (twoTextView == null) {
                break missingId;
            }
            id = 2131363362;
            SimpleTextView threeTextView = ViewBindings.findChildViewById(rootView, 2131363362);
            if (threeTextView == null) {
                break missingId;
            }
            id = 2131363363;
            CardView detailCardView = ViewBindings.findChildViewById(rootView, 2131363363);
            if (detailCardView == null) {
                break missingId;
            }
            id = 2131363366;
            SimpleTextView fieldOneTextView = ViewBindings.findChildViewById(rootView, 2131363366);
            if (fieldOneTextView == null) {
                break missingId;
            }
            id = 2131363367;
            SimpleTextView fieldTwoTextView = ViewBindings.findChildViewById(rootView, 2131363367);
            if (fieldTwoTextView == null) {
                break missingId;
            }
            id = 2131363442;
            SimpleTextView fieldThreeTextView = ViewBindings.findChildViewById(rootView, 2131363442);
            if (fieldThreeTextView == null) {
                break missingId;
            }
            id = 2131363534;
            SimpleTextView fieldFourTextView = ViewBindings.findChildViewById(rootView, 2131363534);
            if (fieldFourTextView == null) {
                break missingId;
            }
            // The arguments must follow the constructor's parameter order exactly. rootView is
            // cast to ConstraintLayout only after every child was found, so a root of another
            // class throws ClassCastException at this point.
            return new DetailsBinding((ConstraintLayout) rootView, nameSourceTextView, nameTranslateTextView, ageTextView, yearTextView, stateButton, countryTextView, genreTextView, durationTextView, contestView, upDownView, tateTextView, ratingTextView, posterImageView, posterCardView, oneTextView, twoTextView, threeTextView, detailCardView, fieldOneTextView, fieldTwoTextView, fieldThreeTextView, fieldFourTextView);
        }
        // getResourceName returns the package-qualified name of the first missing id. An id these
        // resources don't know throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an unchecked NullPointerException; callers that want to
        // recover must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
