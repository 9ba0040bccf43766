/*
 * Binds a linear layout that shows an icon image and a label text. inflate creates the tree and
 * calls bind, which finds the icon and the label by ID. contentLayout is not looked up: it is the
 * root itself, so contentLayout and getRoot() return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class LinearIconLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Same object as rootView, filled from the root cast in bind.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SimpleTextView labelText;

    private LinearIconLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull LinearLayout contentLayout, @NonNull SimpleTextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearIconLabelBinding bind(@NonNull View rootView) {
        int id;
        // The icon is checked first, then the label, so the message names the icon when both are
        // missing.
        missingId: {
            id = 2131362621;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // A cast, not a lookup, so it cannot break out. It throws ClassCastException if the
            // root is not a LinearLayout.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = 2131363682;
            SimpleTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as contentLayout.
            return new LinearIconLabelBinding((LinearLayout) rootView, iconImage, contentLayout,
                    labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LinearIconLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null, since addView is called on it after
        // inflation.
        View root = inflater.inflate(2131558732, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
