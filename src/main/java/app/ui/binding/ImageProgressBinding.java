/*
 * Binds an existing view tree whose root is a FrameLayout, exposing an image, a progress bar and
 * the root again as frameContainer. Only bind creates instances. It looks up the two children by
 * id and throws NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class ImageProgressBinding implements Bindings.ViewBinding {
    private final FrameLayout rootFrame;

    public final ImageView imageContent;
    public final FrameLayout frameContainer;
    public final ProgressBar progressLoading;

    private ImageProgressBinding(
            FrameLayout rootView,
            ImageView imageContent,
            FrameLayout frameContainer,
            ProgressBar progressLoading
    ) {
        this.rootFrame = rootView;
        this.imageContent = imageContent;
        this.frameContainer = frameContainer;
        this.progressLoading = progressLoading;
    }

    public static ImageProgressBinding bind(View rootView) {
        int id;
        // A missing view breaks out with its id set for the error below
        do {
        id = 2131362105;
        ImageView imageContent = (ImageView) Bindings.ViewBindings.findChildViewById(rootView, 2131362105);
        if (imageContent == null) break;

        // frameContainer is the root itself, not a lookup, so it cannot be missing and always
        // refers to the same object as rootFrame and getRoot().
        FrameLayout frameContainer = (FrameLayout) rootView;

        // A root that is not a FrameLayout has already failed the cast above with
        // ClassCastException, so this lookup never runs for it.
        id = 2131362862;
        ProgressBar progressLoading = (ProgressBar) Bindings.ViewBindings.findChildViewById(rootView, 2131362862);
        if (progressLoading == null) break;

        return new ImageProgressBinding((FrameLayout) rootView, imageContent, frameContainer, progressLoading);
        } while (false);

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
