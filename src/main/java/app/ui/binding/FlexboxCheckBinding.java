/*
 * Binds a ConstraintLayout holding a checkbox and two FlexboxLayout containers, reached through
 * inflate or by calling bind on an existing tree. bind looks up the checkbox, the first flex and
 * the second flex in that order and throws, naming the first absent one. The public container
 * field is the root itself, so container and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxCheckBinding implements Bindings.ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FlexboxLayout firstFlex;
    @NonNull
    public final FlexboxLayout secondFlex;

    private FlexboxCheckBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull ConstraintLayout container,
            @NonNull FlexboxLayout firstFlex,
            @NonNull FlexboxLayout secondFlex) {
        this.root = root;
        this.checkBox = checkBox;
        this.container = container;
        this.firstFlex = firstFlex;
        this.secondFlex = secondFlex;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FlexboxCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes the returned view the layout root that bind expects. A given
        // parent only supplies layout params at this point.
        View root = inflater.inflate(2131558935, parent, false);
        if (attachToParent) {
            // Attaches by hand; throws NullPointerException if parent is null while attachToParent
            // is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlexboxCheckBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131362115;
            AppCompatCheckBox checkBox = Bindings.ViewFinder.findChildViewById(rootView, id);
            if (checkBox != null) {
                // The cast comes right after the checkbox is found, so a root of another type
                // fails with ClassCastException before either flex container is checked.
                ConstraintLayout container = (ConstraintLayout) rootView;
                id = 2131362943;
                FlexboxLayout firstFlex = Bindings.ViewFinder.findChildViewById(rootView, id);
                if (firstFlex != null) {
                    id = 2131362944;
                    FlexboxLayout secondFlex = Bindings.ViewFinder.findChildViewById(rootView, id);
                    if (secondFlex != null) {
                        return new FlexboxCheckBinding(container, checkBox, container, firstFlex, secondFlex);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
