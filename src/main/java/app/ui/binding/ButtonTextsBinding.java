/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes one button and two text
 * views as final fields. inflate builds the view tree and passes it to bind, which resolves each
 * child by id. The private constructor only stores what bind found, so every field is non-null
 * once a binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ButtonTextsBinding implements Bindings.ViewBinding {
    private final ConstraintLayout rootLayout;

    public final Button buttonAction;
    public final SimpleTextView textTitle;
    public final SimpleTextView textSubtitle;

    private ButtonTextsBinding(
            ConstraintLayout rootView,
            Button buttonAction,
            SimpleTextView textTitle,
            SimpleTextView textSubtitle
    ) {
        this.rootLayout = rootView;
        this.buttonAction = buttonAction;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

    public static ButtonTextsBinding bind(View rootView) {
        int id;
        // A missing view breaks out with its id set for the error below
        do {
        id = 2131363301;
        // The cast runs before the null check: null passes it, but a view of another class throws
        // ClassCastException instead of the missing-view message.
        Button buttonAction = (Button) Bindings.ViewBindings.findChildViewById(rootView, 2131363301);
        if (buttonAction == null) break;

        id = 2131363380;
        SimpleTextView textTitle = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363380);
        if (textTitle == null) break;

        id = 2131363506;
        SimpleTextView textSubtitle = (SimpleTextView) Bindings.ViewBindings.findChildViewById(rootView, 2131363506);
        if (textSubtitle == null) break;

        // The root is cast only after all three lookups succeed, so a root of another class fails
        // here.
        return new ButtonTextsBinding(
                (ConstraintLayout) rootView,
                buttonAction,
                textTitle,
                textSubtitle
        );
        } while (false);

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ButtonTextsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent (if any) only supplies layout params. When
        // attachToParent is true the view is added afterwards, and parent must then be non-null.
        View view = inflater.inflate(2131558679, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
