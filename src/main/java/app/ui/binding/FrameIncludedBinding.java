/*
 * Wraps a frame layout whose only bound content is an included layout, which ImageCardBinding
 * binds. inflate builds the tree and calls bind. bind finds the included root by ID, hands it to
 * the nested bind and stores the resulting binding.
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

public final class FrameIncludedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Nested binding for the included layout. Its views are reached through this object, not
     * directly.
     */
    @NonNull
    public final ImageCardBinding includedContent;

    private FrameIncludedBinding(@NonNull FrameLayout rootView,
            @NonNull ImageCardBinding includedContent) {
        this.rootView = rootView;
        this.includedContent = includedContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameIncludedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131361944;
            // Looked up as a plain View, since only its presence is checked before the nested
            // bind.
            View includedContent = ViewBindings.findChildViewById(rootView, id);
            if (includedContent == null) {
                break missingId;
            }
            // Runs only when the included view exists, because a null would already have broken
            // out to the throw.
            ImageCardBinding binding_includedContent = ImageCardBinding.bind(includedContent);

            return new FrameIncludedBinding((FrameLayout) rootView, binding_includedContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameIncludedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null, because addView is then called on
        // it.
        View root = inflater.inflate(2131558660, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
