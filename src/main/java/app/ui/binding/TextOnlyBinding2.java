/*
 * Wraps a single SimpleTextView that is itself the root; bind does no child lookup, only a null
 * check and a cast, so rootView and text always refer to the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TextOnlyBinding2 implements ViewBinding {
    @NonNull
    private final SimpleTextView rootView;

    @NonNull
    public final SimpleTextView text;

    private TextOnlyBinding2(@NonNull SimpleTextView rootView, @NonNull SimpleTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public SimpleTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextOnlyBinding2 bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop null at run time, so this check makes a null
        // argument fail with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        SimpleTextView text = (SimpleTextView) rootView;
        return new TextOnlyBinding2((SimpleTextView) rootView, text);
    }
}
