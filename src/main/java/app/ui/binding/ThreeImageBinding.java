package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

/**
 * Binding for a FrameLayout root with three required AppCompatImageView children.
 */
public final class ThreeImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final AppCompatImageView thirdImage;

    private ThreeImageBinding(@NonNull FrameLayout rootView,
                               @NonNull AppCompatImageView firstImage,
                               @NonNull AppCompatImageView secondImage,
                               @NonNull AppCompatImageView thirdImage) {
        this.rootView = rootView;
        this.ivBackground = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent goes to inflate with false, so the root is built for parent but not added to it.
     * addView attaches it only on request and needs a non-null parent.
     */
    @NonNull
    public static ThreeImageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558884, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeImageBinding bind(@NonNull View rootView) {
        int viewId;
        // Lookups run first, second, third. Because viewId is assigned before each search, a break
        // reports the first of these that is absent.
        missingId: {
        viewId = R.id.firstImage;
        AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, viewId);
        if (firstImage == null) break missingId;

        viewId = R.id.secondImage;
        AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, viewId);
        if (secondImage == null) break missingId;

        viewId = R.id.thirdImage;
        AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, viewId);
        if (thirdImage == null) break missingId;

        // The root must be a FrameLayout. The cast runs only after all three children are found.
        return new ThreeImageBinding((FrameLayout) rootView, firstImage,
                secondImage, thirdImage);
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
