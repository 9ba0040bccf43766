/*
 * Binds the two_text_item layout, a ConstraintLayout with a subtitle and a title text. inflate
 * creates it and bindViews requires both texts, throwing a NullPointerException that names the
 * first missing ID.
 */
package app.ui.binding;

import ru.telnelio.wine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TwoTextBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final SimpleTextView subtitleText;

    /**
     * Filled from the itemTitleText ID.
     */
    public final SimpleTextView titleText;

    private TwoTextBinding(ConstraintLayout root, SimpleTextView subtitleText,
                           SimpleTextView titleText) {
        this.root = root;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated detached; the next line attaches it only when attachToParent is true, which
        // needs a non-null parent.
        View rootView = inflater.inflate(R.layout.two_text_item, parent, false);
        if (attachToParent)   parent.addView(rootView);

        return bindViews(rootView);
    }

    public static TwoTextBinding bindViews(View rootView) {
        int id;
        missingId: {
            // The subtitle is checked before the title, so a layout lacking both reports
            // subtitleText.
            id = R.id.subtitleText;
            SimpleTextView _subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
            if (_subtitleText != null) {
                id = R.id.itemTitleText;
                SimpleTextView _titleText = ViewBindings.findChildViewById(rootView, R.id.itemTitleText);
                if (_titleText != null) {
                    // Both lookups succeeded; the root must be a ConstraintLayout or the cast
                    // throws.
                    return new TwoTextBinding((ConstraintLayout) rootView, _subtitleText,
                            _titleText);
                }
                break missingId;
            }
            break missingId;
        }

        // id is the ID of the view whose lookup returned null.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
