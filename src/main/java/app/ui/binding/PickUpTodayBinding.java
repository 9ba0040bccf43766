/*
 * Wraps the pick-up-today filter row: a container with a title and a switch, a change-store
 * button, an error text and a loading shimmer. Callers either inflate the layout, which then runs
 * bind, or bind an existing view. bind looks up all six children in a fixed order, wraps the
 * shimmer in a Shimmer holder, and casts the root to LinearLayout. The first missing child ends
 * the lookups and raises NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the "pick up today" row of the full filter list: its switch and title, the change-store
 * button, the error text and the loading shimmer.
 */
public final class PickUpTodayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutPickUpToday;

    @NonNull
    public final SimpleTextView pickUpTitle;

    @NonNull
    public final SwitchCompat pickUpSwitch;

    /**
     * Found as a SimpleTextView, so the change-store button is a text view, not a Button widget.
     */
    @NonNull
    public final SimpleTextView layoutBtnChangeStore;

    @NonNull
    public final SimpleTextView tvPickUpTodayError;

    /**
     * Built in bind from the view with id R.id.shimmer, so the field name and the looked-up id
     * differ.
     */
    @NonNull
    public final Shimmer layoutShimmer;

    /**
     * The shimmer shown while the switch waits for the server.
     */
    public static final class Shimmer {
        @NonNull
        public final ShimmerFrameLayout shimmer;

        /**
         * Package-private, so only code in this package, such as bind, creates the holder.
         */
        Shimmer(@NonNull ShimmerFrameLayout shimmer) {
            this.shimmer = shimmer;
        }
    }

    private PickUpTodayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPickUpToday,
            @NonNull SimpleTextView pickUpTitle, @NonNull SwitchCompat pickUpSwitch,
            @NonNull SimpleTextView layoutBtnChangeStore, @NonNull SimpleTextView tvPickUpTodayError,
            @NonNull Shimmer layoutShimmer) {
        this.rootView = rootView;
        this.layoutPickUpToday = layoutPickUpToday;
        this.pickUpTitle = pickUpTitle;
        this.pickUpSwitch = pickUpSwitch;
        this.layoutBtnChangeStore = layoutBtnChangeStore;
        this.tvPickUpTodayError = tvPickUpTodayError;
        this.layoutShimmer = layoutShimmer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickUpTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the row's own root, which bind requires; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.pick_up_today, parent, false);
        // A true flag with a null parent fails at addView, so callers who attach must pass a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickUpTodayBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            // layoutPickUpToday is a child LinearLayout inside the root, found by its own id and
            // held separately from rootView.
            id = R.id.layoutPickUpToday;
            LinearLayout layoutPickUpToday = ViewBindings.findChildViewById(rootView, id);
            if (layoutPickUpToday == null) {
                break missingId;
            }

            id = R.id.pickUpTitle;
            SimpleTextView pickUpTitle = ViewBindings.findChildViewById(rootView, id);
            if (pickUpTitle == null) {
                break missingId;
            }

            id = R.id.pickUpSwitch;
            SwitchCompat pickUpSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pickUpSwitch == null) {
                break missingId;
            }

            id = R.id.layoutBtnChangeStore;
            SimpleTextView layoutBtnChangeStore = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtnChangeStore == null) {
                break missingId;
            }

            id = R.id.tvPickUpTodayError;
            SimpleTextView tvPickUpTodayError = ViewBindings.findChildViewById(rootView, id);
            if (tvPickUpTodayError == null) {
                break missingId;
            }

            // Last lookup; a missing shimmer is reported only if the five views before it were all
            // found.
            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the shimmer is wrapped here, so the Shimmer holder
            // exists only for a complete binding.
            return new PickUpTodayBinding((LinearLayout) rootView, layoutPickUpToday, pickUpTitle,
                    pickUpSwitch, layoutBtnChangeStore, tvPickUpTodayError, new Shimmer(shimmer));
        }
        // Reached only through a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
