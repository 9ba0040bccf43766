package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * getRoot() and container both refer to the same root FrameLayout object.
 */
public final class FrameImageTextBinding implements Bindings.ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final SimpleTextView text;

    private FrameImageTextBinding(@NonNull FrameLayout root,
            @NonNull AppCompatImageView image,
            @NonNull FrameLayout container,
            @NonNull SimpleTextView text) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558934, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131362511;
            AppCompatImageView image = Bindings.ViewFinder.findChildViewById(rootView, id);
            if (image != null) {
                // The root is cast only after image is found, so a missing image is reported
                // before a wrong root type.
                FrameLayout view = (FrameLayout) rootView;
                id = 2131363703;
                SimpleTextView text = Bindings.ViewFinder.findChildViewById(rootView, id);
                if (text != null) {
                    // view fills both the root slot and the container slot.
                    return new FrameImageTextBinding(view, image, view, text);
                }
            }
        }
        // Reached when either lookup returns null. id still holds the ID of the view that was not
        // found.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
