package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Row with a title, a platform Switch and a subtitle under a ConstraintLayout root.
 */
public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final TextView subtitleText;

    private SwitchRowBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final TextView titleText,
        @NonNull final Switch toggleSwitch,
        @NonNull final TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a complete binding or throws NullPointerException naming the first missing view,
     * checked in the order title, switch, subtitle.
     */
    @NonNull
    public static SwitchRowBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = 2131363380;
            final TextView titleText = ViewBindings.findChildViewById(rootView, 2131363380);
            if (titleText != null) {
                id = 2131363399;
                final Switch toggleSwitch = ViewBindings.findChildViewById(rootView, 2131363399);
                if (toggleSwitch != null) {
                    id = 2131363506;
                    final TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131363506);
                    if (subtitleText != null) {
                        // rootView is cast only after all three lookups succeed, so a wrong root
                        // type surfaces as ClassCastException only then.
                        return new SwitchRowBinding((ConstraintLayout) rootView, titleText, toggleSwitch, subtitleText);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static SwitchRowBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // Attaching is left to addView below. parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(2131558672, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
