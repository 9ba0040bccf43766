/*
 * Binds a NestedScrollView root to a title and a body text view. There is only bind, so the view
 * must already be inflated. Title is looked up before body, and the first missing id is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ScrollTextBinding implements ViewBinding {
    private final NestedScrollView root;
    public final SimpleTextView titleText;
    public final TextView bodyText;

    private ScrollTextBinding(NestedScrollView root,
            SimpleTextView titleText,
            TextView bodyText) {
        this.root = root;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    public static ScrollTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.scroll_title_text;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.body_text;
            // Declared as a plain TextView, so any TextView subclass under body_text is accepted
            // here.
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // The root cast runs last, so a missing child is reported before a wrongly typed root.
            return new ScrollTextBinding((NestedScrollView) rootView, titleText, bodyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
