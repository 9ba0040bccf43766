/*
 * Binds a coordinator layout screen with three buttons, three frames, a constraint content area
 * and three text views. It checks all nine children by ID before building the instance. The
 * coordinator field is the root itself rather than a looked-up child. bind takes an already
 * inflated root and looks up children in a fixed order. The first missing child aborts with a
 * NullPointerException naming its resource, and later children are not looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CoordinatorButtonsBinding implements ViewBinding {
    /**
     * Returned by getRoot and also passed in as coordinator, so both fields hold one object.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SimpleButton primaryButton;

    @NonNull
    public final SimpleButton secondaryButton;

    @NonNull
    public final SimpleButton thirdButton;

    /**
     * Not a child view: bind fills it with the root cast to CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final FrameLayout frameMiddle;

    @NonNull
    public final ConstraintLayout constraintContent;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final SimpleTextView titleText;

    @NonNull
    public final SimpleTextView subtitleText;

    @NonNull
    public final SimpleTextView footerText;

    /**
     * Takes every view already resolved and does no checks of its own. It relies on bind having
     * found each one.
     */
    private CoordinatorButtonsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SimpleButton primaryButton, @NonNull SimpleButton secondaryButton,
            @NonNull SimpleButton thirdButton, @NonNull CoordinatorLayout coordinator,
            @NonNull FrameLayout frameTop, @NonNull FrameLayout frameMiddle,
            @NonNull ConstraintLayout constraintContent, @NonNull FrameLayout frameBottom,
            @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText,
            @NonNull SimpleTextView footerText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.thirdButton = thirdButton;
        this.coordinator = coordinator;
        this.frameTop = frameTop;
        this.frameMiddle = frameMiddle;
        this.constraintContent = constraintContent;
        this.frameBottom = frameBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorButtonsBinding bind(@NonNull View rootView) {
        int id;
        // Each of the nine lookups follows the same steps: set id, look up, break out on null.
        // Because id is overwritten just before each lookup, after a break it names exactly the
        // child that failed. For example, if frameMiddle and footerText are both absent, the
        // message names frameMiddle's resource, because checking stops there.
        missingId: {
            id = 2131361996;
            SimpleButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131362003;
            SimpleButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131362033;
            SimpleButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            // The root is cast here instead of searched for, because findChildViewById looks only
            // beneath the root and would not return the root itself.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = 2131362652;
            FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
            if (frameTop == null) {
                break missingId;
            }

            id = 2131362655;
            FrameLayout frameMiddle = ViewBindings.findChildViewById(rootView, id);
            if (frameMiddle == null) {
                break missingId;
            }

            id = 2131362678;
            // The content area is found by ID like the frames but typed as ConstraintLayout. A
            // view of another type under this ID throws ClassCastException at this assignment
            // instead of taking the missing-view path.
            ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
            if (constraintContent == null) {
                break missingId;
            }

            id = 2131362679;
            FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
            if (frameBottom == null) {
                break missingId;
            }

            id = 2131363571;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363572;
            SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363685;
            SimpleTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // This root cast repeats the one made for coordinator, so both arguments are the same
            // object.
            return new CoordinatorButtonsBinding((CoordinatorLayout) rootView, primaryButton,
                    secondaryButton, thirdButton, coordinator, frameTop, frameMiddle,
                    constraintContent, frameBottom, titleText, subtitleText, footerText);
        }
        // getResourceName turns the numeric ID into its full resource name for the message. The
        // exception type is NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
