/*
 * Holds typed references to the views of a detail layout rooted in a ConstraintLayout: buttons, an
 * image, text views, relative and frame layouts, a barrier and one nested binding. bind looks up
 * sixteen children by id in ascending id order and stops at the first one it cannot find. The
 * container field is simply the root cast again, not a looked-up child. inflate creates the
 * hierarchy from a layout resource, optionally adds it to a parent, and then delegates to bind, so
 * both entry points apply the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class OrderDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageButton leadingButton;

    @NonNull
    public final ImageButton trailingButton;

    @NonNull
    public final SimpleButton actionButton;

    @NonNull
    public final ImageView imageView;

    /**
     * Points to the same object as rootView. bind casts the root into this field rather than
     * looking it up, so it can never be reported as missing.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Holds a nested binding rather than a view. bind finds the child by id and wraps it with
     * TextOnlyBinding2.bind, so the nested views are reached through this field.
     */
    @NonNull
    public final TextOnlyBinding2 footerHeader;

    @NonNull
    public final SimpleTextView labelView;

    @NonNull
    public final SimpleTextView subtitleView;

    @NonNull
    public final SimpleTextView captionView;

    @NonNull
    public final SimpleTextView valueView;

    @NonNull
    public final SimpleTextView titleView;

    /**
     * Arguments come in a different order from the field declarations. Five parameters are
     * SimpleTextView and three are ImageButton, so bind must match this order exactly: a swap
     * compiles but wires the wrong view.
     */
    private OrderDetailsBinding(@NonNull ConstraintLayout rootView,
                                @NonNull Button submitButton,
                                @NonNull Barrier barrier,
                                @NonNull ImageButton leadingButton,
                                @NonNull ImageButton trailingButton,
                                @NonNull SimpleButton actionButton,
                                @NonNull ImageView imageView,
                                @NonNull ConstraintLayout container,
                                @NonNull RelativeLayout headerLayout,
                                @NonNull ImageButton closeButton,
                                @NonNull RelativeLayout footerLayout,
                                @NonNull FrameLayout contentFrame,
                                @NonNull TextOnlyBinding2 footerHeader,
                                @NonNull SimpleTextView labelView,
                                @NonNull SimpleTextView subtitleView,
                                @NonNull SimpleTextView captionView,
                                @NonNull SimpleTextView valueView,
                                @NonNull SimpleTextView titleView) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.barrier = barrier;
        this.leadingButton = leadingButton;
        this.trailingButton = trailingButton;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.container = container;
        this.headerLayout = headerLayout;
        this.closeButton = closeButton;
        this.footerLayout = footerLayout;
        this.contentFrame = contentFrame;
        this.footerHeader = footerHeader;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.valueView = valueView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderDetailsBinding bind(@NonNull View rootView) {
        // Views are looked up in a fixed order; the first missing one is reported by its resource name.
        int id;
        // The sixteen lookups run in ascending numeric id order, and the first absent child ends
        // the block with id still set to its value. For example, if labelView and titleView are
        // both absent, only labelView's id is reported, because its lookup comes earlier.
        missingId: {
            id = 2131361975;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = 2131362048;
            SimpleButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362213;
            SimpleTextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = 2131362224;
            // A plain View is enough here, because the nested binding's bind decides how the child
            // is used.
            View footerHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (footerHeaderView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. Anything it throws therefore
            // appears ahead of any later missing view in this layout.
            TextOnlyBinding2 binding_footerHeader = TextOnlyBinding2.bind(footerHeaderView);

            id = 2131362392;
            ImageButton leadingButton = ViewBindings.findChildViewById(rootView, id);
            if (leadingButton == null) {
                break missingId;
            }

            id = 2131362519;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362983;
            SimpleTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131363088;
            SimpleTextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = 2131363090;
            SimpleTextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = 2131363091;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131363112;
            SimpleTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131363115;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = 2131363116;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = 2131363117;
            ImageButton trailingButton = ViewBindings.findChildViewById(rootView, id);
            if (trailingButton == null) {
                break missingId;
            }

            id = 2131363154;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131363379;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // container is not looked up. The root is cast here and again for the constructor's
            // first argument, so the two fields hold the same object. A root that is not a
            // ConstraintLayout throws ClassCastException only after all sixteen lookups pass.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new OrderDetailsBinding((ConstraintLayout) rootView, submitButton, barrier, leadingButton,
                    trailingButton, actionButton, imageView, container, headerLayout, closeButton, footerLayout,
                    contentFrame, binding_footerHeader, labelView, subtitleView, captionView, valueView,
                    titleView);
        }
        // Reached only through a break. id still holds the failing id, which getResourceName
        // converts to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params while attachToRoot stays false, so attaching
        // happens only in the explicit addView below.
        View root = inflater.inflate(2131558941, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching. If a child is missing, the exception is thrown with the root
        // already in the parent.
        return bind(root);
    }
}
