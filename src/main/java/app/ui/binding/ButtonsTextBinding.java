/*
 * Holds typed references to one button and two text views that sit inside a ConstraintLayout root,
 * so callers can reach them without repeated id lookups. inflate builds the view tree from a
 * layout resource and hands the new root to bind. bind looks up each child by id in a fixed order
 * and either returns a complete binding or throws when a child is absent, so a returned instance
 * never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ButtonsTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirmMaturityForecast;

    @NonNull
    public final SimpleTextView tvWineHarvestDate;

    @NonNull
    public final SimpleTextView tvWineMaturityForecast;

    private ButtonsTextBinding(@NonNull ConstraintLayout rootView,
                               @NonNull Button btnConfirmMaturityForecast,
                               @NonNull SimpleTextView tvWineHarvestDate,
                               @NonNull SimpleTextView tvWineMaturityForecast) {
        this.rootView = rootView;
        this.btnConfirmMaturityForecast = btnConfirmMaturityForecast;
        this.tvWineHarvestDate = tvWineHarvestDate;
        this.tvWineMaturityForecast = tvWineMaturityForecast;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonsTextBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from it, but
        // attachToRoot stays false here and attachment is done by addView only on request, so the
        // view is never added twice.
        View root = inflater.inflate(2131558883, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonsTextBinding bind(@NonNull View rootView) {
        int viewId;
        // Each lookup stores its id in viewId before searching, so when a lookup yields null the
        // break skips the constructor and the code after this block can report exactly which id
        // was missing.
        missingId: {
        viewId = R.id.btnConfirmMaturityForecast;
        Button btnConfirmMaturityForecast = ViewBindings.findChildViewById(rootView, viewId);
        if (btnConfirmMaturityForecast == null) break missingId;

        viewId = R.id.tvWineHarvestDate;
        SimpleTextView tvWineHarvestDate = ViewBindings.findChildViewById(rootView, viewId);
        if (tvWineHarvestDate == null) break missingId;

        viewId = R.id.tvWineMaturityForecast;
        SimpleTextView tvWineMaturityForecast = ViewBindings.findChildViewById(rootView, viewId);
        if (tvWineMaturityForecast == null) break missingId;

        // The root is cast only after all three children are found, so a root of another type
        // fails here with ClassCastException instead of the missing-view exception.
        return new ButtonsTextBinding((ConstraintLayout) rootView, btnConfirmMaturityForecast,
                tvWineHarvestDate, tvWineMaturityForecast);
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
