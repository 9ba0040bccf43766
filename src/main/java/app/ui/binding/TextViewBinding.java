/*
 * Binds a layout whose root is itself a SimpleTextView. No child lookup happens, and textView and
 * getRoot() are the same object. inflate builds the view and bind checks it for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TextViewBinding implements ViewBinding {
    @NonNull
    private final SimpleTextView rootView;

    @NonNull
    public final SimpleTextView textView;

    private TextViewBinding(@NonNull SimpleTextView rootView, @NonNull SimpleTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public SimpleTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // Needed because the cast below accepts null. Without this check, a null root would be
        // stored in both @NonNull fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Root and text view are one object. A root of another type throws ClassCastException
        // here.
        SimpleTextView textView = (SimpleTextView) rootView;
        return new TextViewBinding((SimpleTextView) rootView, textView);
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        View root = inflater.inflate(2131558733, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
