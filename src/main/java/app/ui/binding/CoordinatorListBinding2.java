/*
 * Binds a CoordinatorLayout tree containing a back image, an action button, a header, a
 * RecyclerView and a FrameLayout. The header is not kept as a bare view: its view is passed to
 * ImageTextPairBinding.bind, and the resulting nested binding is stored, so its own children are
 * reached through header. There is no inflate method; callers pass an existing root to bind, which
 * either returns a full instance or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.telnelio.wine.ui.widget.font.SimpleButton;

public final class CoordinatorListBinding2 implements Bindings.ViewBinding {
    @NonNull
    private final CoordinatorLayout root;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final SimpleButton actionButton;
    @NonNull
    public final ImageTextPairBinding header;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final FrameLayout container;

    private CoordinatorListBinding2(@NonNull CoordinatorLayout root,
            @NonNull AppCompatImageView backImage,
            @NonNull SimpleButton actionButton,
            @NonNull ImageTextPairBinding header,
            @NonNull RecyclerView list,
            @NonNull FrameLayout container) {
        this.root = root;
        this.backImage = backImage;
        this.actionButton = actionButton;
        this.header = header;
        this.list = list;
        this.container = container;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoordinatorListBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131361905;
            AppCompatImageView backImage = Bindings.ViewFinder.findChildViewById(rootView, id);
            if (backImage != null) {
                id = 2131361910;
                SimpleButton actionButton = Bindings.ViewFinder.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = 2131362478;
                    // The header is looked up as a plain View because it is the root handed to a
                    // nested binding, not used directly.
                    View headerView = Bindings.ViewFinder.findChildViewById(rootView, id);
                    if (headerView != null) {
                        // Runs before list and container are checked. Anything
                        // ImageTextPairBinding.bind throws propagates out of this method unchanged
                        // and never reaches the missing-ID message below.
                        ImageTextPairBinding header = ImageTextPairBinding.bind(headerView);
                        id = 2131362578;
                        RecyclerView list = Bindings.ViewFinder.findChildViewById(rootView, id);
                        if (list != null) {
                            id = 2131362667;
                            FrameLayout container = Bindings.ViewFinder.findChildViewById(rootView, id);
                            if (container != null) {
                                // The CoordinatorLayout cast is the last step, after all five
                                // children are found.
                                return new CoordinatorListBinding2((CoordinatorLayout) rootView, backImage, actionButton, header, list, container);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
