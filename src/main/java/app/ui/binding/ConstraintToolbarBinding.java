/*
 * Wraps an already inflated constraint layout that contains an app bar, a content frame and a
 * toolbar, checking each by ID in that order. bind is the only way to build an instance, so the
 * caller supplies the root view. innerLayout is not a separate child: it is the root itself, so
 * innerLayout and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.ui.widget.SimpleToolbar;

public final class ConstraintToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Same object as rootView, filled from the root cast in bind.
     */
    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final SimpleToolbar toolbar;

    private ConstraintToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
            @NonNull ConstraintLayout innerLayout, @NonNull SimpleToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.innerLayout = innerLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintToolbarBinding bind(@NonNull View rootView) {
        int id;
        // The checks run app bar, content frame, toolbar. The exception reports whichever of these
        // is first absent.
        missingId: {
            id = 2131361859;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = 2131362157;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // No lookup happens here. The root is cast and reused, so this step cannot break out;
            // it only throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout innerLayout = (ConstraintLayout) rootView;

            id = 2131363525;
            SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView and innerLayout receive the same reference.
            return new ConstraintToolbarBinding((ConstraintLayout) rootView, appBar, contentFrame,
                    innerLayout, toolbar);
        }
        // At this point id holds the ID of the lookup that failed, because each lookup sets id
        // just before it runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
