/*
 * Binds two SimpleTextView children of a ConstraintLayout root. inflate creates the view tree and
 * passes it to bind, which finds both children by id in order and either returns a complete
 * binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TwoTextBinding7 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleTextView tvWineMaturityForecastFutureMaturation;

    @NonNull
    public final SimpleTextView tvWineMaturityForecastSuggestedDrinking;

    private TwoTextBinding7(@NonNull ConstraintLayout rootView,
                           @NonNull SimpleTextView tvWineMaturityForecastFutureMaturation,
                           @NonNull SimpleTextView tvWineMaturityForecastSuggestedDrinking) {
        this.rootView = rootView;
        this.tvWineMaturityForecastFutureMaturation = tvWineMaturityForecastFutureMaturation;
        this.tvWineMaturityForecastSuggestedDrinking = tvWineMaturityForecastSuggestedDrinking;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding7 inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the inflater can build layout params for the root, while
        // attachToRoot stays false so that addView below is the only place the view gets attached.
        View root = inflater.inflate(2131558735, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoTextBinding7 bind(@NonNull View rootView) {
        int viewId;
        // viewId is set before each lookup, so a null result breaks out of this block past the
        // constructor and leaves the failing id for the message.
        missingId: {
        viewId = R.id.tvWineMaturityForecastFutureMaturation;
        SimpleTextView tvWineMaturityForecastFutureMaturation = ViewBindings.findChildViewById(rootView, viewId);
        if (tvWineMaturityForecastFutureMaturation == null) break missingId;

        viewId = R.id.tvWineMaturityForecastSuggestedDrinking;
        SimpleTextView tvWineMaturityForecastSuggestedDrinking = ViewBindings.findChildViewById(rootView, viewId);
        if (tvWineMaturityForecastSuggestedDrinking == null) break missingId;

        return new TwoTextBinding7((ConstraintLayout) rootView,
                tvWineMaturityForecastFutureMaturation, tvWineMaturityForecastSuggestedDrinking);
        }
        // For example, if the first text view is found but the second is not, viewId still holds
        // R.id.tvWineMaturityForecastSuggestedDrinking and the message names that resource.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
