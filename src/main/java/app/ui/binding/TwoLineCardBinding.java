/*
 * Binds the card_two_line_switcher layout, a CardView with two text views. inflate inflates the
 * layout and passes it to bind. bind requires line_title_text and then line_subtitle_text, and
 * throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

/**
 * ViewBinding class for R.layout.card_two_line_switcher.
 */
public final class TwoLineCardBinding implements ViewBinding {
    private final CardView root;
    public final TextView titleText;
    public final TextView subtitleText;

    private TwoLineCardBinding(CardView root,
            TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    public static TwoLineCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.line_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.line_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only when both text views were found. The CardView cast still throws
            // ClassCastException for a root of another type.
            return new TwoLineCardBinding((CardView) rootView, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TwoLineCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the card itself rather than the parent. When attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.card_two_line_switcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
