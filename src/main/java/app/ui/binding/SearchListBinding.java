package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references for a FrameLayout-rooted search screen. All ten child views are required, and
 * any absent one makes bind throw.
 */
public final class SearchListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A Barrier only positions other views and draws nothing, but it is still looked up and must
     * exist in the layout.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final ImageView trailingIcon;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final View overlay;

    private SearchListBinding(
        @NonNull final FrameLayout rootView,
        @NonNull final Barrier barrier,
        @NonNull final ImageButton backButton,
        @NonNull final ImageButton clearButton,
        @NonNull final ImageView leadingIcon,
        @NonNull final RecyclerView resultsList,
        @NonNull final ImageView trailingIcon,
        @NonNull final View divider,
        @NonNull final ConstraintLayout content,
        @NonNull final SearchView searchView,
        @NonNull final View overlay) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.leadingIcon = leadingIcon;
        this.resultsList = resultsList;
        this.trailingIcon = trailingIcon;
        this.divider = divider;
        this.content = content;
        this.searchView = searchView;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the ten views in ascending ID order. The first missing one is named in the
     * NullPointerException, and later views are not checked. rootView must be a FrameLayout.
     */
    @NonNull
    public static SearchListBinding bind(@NonNull final View rootView) {
        // When control reaches the throw, id holds the ID of the lookup that failed.
        int id;
        missingId: {
            id = 2131361947;
            final Barrier barrier = ViewBindings.findChildViewById(rootView, 2131361947);
            if (barrier != null) {
                id = 2131362054;
                final ImageButton backButton = ViewBindings.findChildViewById(rootView, 2131362054);
                if (backButton != null) {
                    id = 2131362063;
                    final ImageButton clearButton = ViewBindings.findChildViewById(rootView, 2131362063);
                    if (clearButton != null) {
                        id = 2131362125;
                        final ImageView leadingIcon = ViewBindings.findChildViewById(rootView, 2131362125);
                        if (leadingIcon != null) {
                            id = 2131362489;
                            final RecyclerView resultsList = ViewBindings.findChildViewById(rootView, 2131362489);
                            if (resultsList != null) {
                                id = 2131362538;
                                final ImageView trailingIcon = ViewBindings.findChildViewById(rootView, 2131362538);
                                if (trailingIcon != null) {
                                    id = 2131363182;
                                    final View divider = ViewBindings.findChildViewById(rootView, 2131363182);
                                    if (divider != null) {
                                        id = 2131363245;
                                        // content is a ConstraintLayout found below the
                                        // FrameLayout root, not the root itself.
                                        final ConstraintLayout content = ViewBindings.findChildViewById(rootView, 2131363245);
                                        if (content != null) {
                                            id = 2131363255;
                                            // This is the AppCompat SearchView, not the platform
                                            // one. A layout declaring another class makes this
                                            // assignment throw ClassCastException.
                                            final SearchView searchView = ViewBindings.findChildViewById(rootView, 2131363255);
                                            if (searchView != null) {
                                                id = 2131363420;
                                                final View overlay = ViewBindings.findChildViewById(rootView, 2131363420);
                                                if (overlay != null) {
                                                    // The root is cast only here, after every lookup has
                                                    // succeeded.
                                                    return new SearchListBinding(
                                                        (FrameLayout) rootView,
                                                        barrier,
                                                        backButton,
                                                        clearButton,
                                                        leadingIcon,
                                                        resultsList,
                                                        trailingIcon,
                                                        divider,
                                                        content,
                                                        searchView,
                                                        overlay);
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // The message shows the resource name of the failed lookup rather than the raw integer.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
