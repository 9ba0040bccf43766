/*
 * Binds the shield_snippet layout: a FrameLayout root holding one SimpleTextView, nameText.
 * inflate creates the view tree unattached, optionally adds it to parent, and passes the root to
 * bind, which finds nameText by ID and wraps it together with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the shield_snippet chip of a product tab row: its name text.
 */
public final class ShieldSnippetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleTextView nameText;

    private ShieldSnippetBinding(@NonNull FrameLayout rootView, @NonNull SimpleTextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShieldSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself; addView below does it, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.shield_snippet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShieldSnippetBinding bind(@NonNull View rootView) {
        // Keeping the ID in a local lets the same value drive both the lookup and, on failure, the
        // resource name in the exception.
        int id = R.id.nameText;
        SimpleTextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            return new ShieldSnippetBinding((FrameLayout) rootView, nameText);
        }
        // Reached only when nameText is absent; the message carries the ID's full resource name
        // rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
