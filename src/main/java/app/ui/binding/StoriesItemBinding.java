/*
 * Binds the item_stories layout to a LinearLayout root, the qrCard CardView, the StoriesList from
 * the stories library and a ShimmerFrameLayout from the Shimmer library. inflate creates the view
 * tree unattached, adds it to parent on request, and passes the root to bind. bind checks the
 * three children in a fixed order and returns a binding only when it finds each of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.inappstory.sdk.stories.ui.list.StoriesList;

import ru.telnelio.wine.R;

/**
 * Binds the stories row: the loyalty QR card, the stories list and the shimmer over it.
 */
public final class StoriesItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView qrCard;

    @NonNull
    public final StoriesList stories;

    @NonNull
    public final ShimmerFrameLayout shimmerStoriesListContainer;

    private StoriesItemBinding(@NonNull LinearLayout rootView, @NonNull CardView qrCard,
            @NonNull StoriesList stories, @NonNull ShimmerFrameLayout shimmerStoriesListContainer) {
        this.rootView = rootView;
        this.qrCard = qrCard;
        this.stories = stories;
        this.shimmerStoriesListContainer = shimmerStoriesListContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoriesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; addView attaches it, which requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_stories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoriesItemBinding bind(@NonNull View rootView) {
        // Declared outside the block so that after a break it still holds the last ID tried; e.g.
        // if stories is missing, id equals R.id.stories and the shimmer lookup never runs.
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            id = R.id.qrCard;
            CardView qrCard = ViewBindings.findChildViewById(rootView, id);
            if (qrCard == null) {
                break missingId;
            }

            id = R.id.stories;
            StoriesList stories = ViewBindings.findChildViewById(rootView, id);
            if (stories == null) {
                break missingId;
            }

            id = R.id.shimmerStoriesListContainer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new StoriesItemBinding((LinearLayout) rootView, qrCard, stories, shimmer);
        }
        // Only a break gets here, since the successful path returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
