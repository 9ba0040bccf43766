/*
 * Gives typed access to two SimpleButton children under a ConstraintLayout root. The static bind
 * is the only way to build an instance: it looks up both buttons in a fixed order and, when either
 * is missing, throws with the resource name of the first absent ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleButton;

/**
 * View binding for a layout with a {@link ConstraintLayout} root and two {@link SimpleButton}s.
 */
public final class ButtonPairBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SimpleButton firstButton;

    public final SimpleButton secondButton;

    private ButtonPairBinding(ConstraintLayout rootView, SimpleButton firstButton,
                              SimpleButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the child views of {@code rootView}; throws if a required child view is missing.
     */
    public static ButtonPairBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks to the shared error path with id still holding the ID just
        // tried. For example, if the first button is found and the second is absent, id is
        // 2131362011 when the message is built.
        missingId: {
            id = 2131361991;
            SimpleButton firstButton = ViewBindings.findChildViewById(rootView, 2131361991);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131362011;
            SimpleButton secondButton = ViewBindings.findChildViewById(rootView, 2131362011);
            if (secondButton == null) {
                break missingId;
            }

            // The cast runs only after both lookups pass, so a missing button is reported before a
            // wrong root type.
            return new ButtonPairBinding((ConstraintLayout) rootView, firstButton,
                    secondButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
