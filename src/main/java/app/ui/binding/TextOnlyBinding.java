/*
 * Wraps a layout whose root is itself a SimpleTextView, so getRoot and text return the same object
 * and bind performs no child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TextOnlyBinding implements Bindings.ViewBinding {
    @NonNull
    private final SimpleTextView root;
    @NonNull
    public final SimpleTextView text;

    private TextOnlyBinding(@NonNull SimpleTextView root, @NonNull SimpleTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public SimpleTextView getRoot() {
        return root;
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558701, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // The check runs despite @NonNull, for callers that pass null anyway; its message is just
        // the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is any other view type.
        SimpleTextView text = (SimpleTextView) rootView;
        return new TextOnlyBinding(text, text);
    }
}
