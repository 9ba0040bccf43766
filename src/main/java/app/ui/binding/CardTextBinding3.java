package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * View binding for a text item with a {@link CardView} root and two text views.
 */
public final class CardTextBinding3 implements ViewBinding {
    /**
     * bind casts the root to CardView, so this layout's root must be a CardView or a subclass.
     */
    private final CardView rootView;

    public final SimpleTextView titleTextView;

    public final SimpleTextView descriptionTextView;

    private CardTextBinding3(CardView rootView, SimpleTextView titleTextView,
                             SimpleTextView descriptionTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static CardTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the card itself, while parent still supplies
        // its layout params. Passing true would return parent, and bind would search the wrong
        // view.
        View root = inflater.inflate(2131558943, parent, false);
        // parent must be non-null when attachToParent is true, or this throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of {@code rootView}; throws if a required child view is missing.
     */
    public static CardTextBinding3 bind(View rootView) {
        // id tracks the current lookup. If both text views are missing, only the title is reported
        // because it is checked first.
        int id;
        missingId: {
            id = 2131362419;
            SimpleTextView titleTextView = ViewBindings.findChildViewById(rootView, 2131362419);
            if (titleTextView == null) {
                break missingId;
            }

            id = 2131363574;
            SimpleTextView descriptionTextView = ViewBindings.findChildViewById(rootView, 2131363574);
            if (descriptionTextView == null) {
                break missingId;
            }

            // The CardView cast runs last, so a wrong root class fails only after both children
            // were found.
            return new CardTextBinding3((CardView) rootView, titleTextView, descriptionTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
