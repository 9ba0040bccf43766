/*
 * Holds typed references to an image, two buttons and a label inside a CardView root, so callers
 * reach them without repeated lookups. An instance comes either from inflate, which creates the
 * layout and then delegates to bind, or from bind on an existing view tree. bind looks the four
 * children up in a fixed order and throws as soon as one is absent, so a returned instance always
 * has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

public final class CardButtonsBinding implements Bindings.ViewBinding {
    @NonNull
    private final CardView root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final TextView label;

    private CardButtonsBinding(@NonNull CardView root,
            @NonNull ImageView image,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull TextView label) {
        this.root = root;
        this.image = image;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.label = label;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root. With
        // true, the inflater would return parent, and bind would then search and cast the wrong
        // view. A non-null parent still supplies layout params.
        View root = inflater.inflate(2131558849, parent, false);
        // Attaching by hand keeps the returned view correct; a null parent with attachToParent
        // true fails on addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardButtonsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so on any break the exception below names the
        // first view not found, checked in the order image, primary button, secondary button,
        // label.
        missingId: {
            id = 2131362605;
            ImageView image = Bindings.ViewFinder.findChildViewById(rootView, id);
            if (image != null) {
                id = 2131362800;
                MaterialButton primaryButton = Bindings.ViewFinder.findChildViewById(rootView, id);
                if (primaryButton != null) {
                    id = 2131363170;
                    MaterialButton secondaryButton = Bindings.ViewFinder.findChildViewById(rootView, id);
                    if (secondaryButton != null) {
                        id = 2131363506;
                        TextView label = Bindings.ViewFinder.findChildViewById(rootView, id);
                        if (label != null) {
                            // The cast to CardView happens only after all four children are found;
                            // a root of another type throws ClassCastException instead of the
                            // missing-view message.
                            return new CardButtonsBinding((CardView) rootView, image, primaryButton, secondaryButton, label);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
