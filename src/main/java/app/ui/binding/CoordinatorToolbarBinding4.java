/*
 * Binds an already inflated coordinator layout with an app bar, an included layout, a content
 * frame, a subtitle text and a toolbar. The included layout is found as a plain View and handed to
 * IncludedAppBarBinding.bind, so that nested binding resolves its children and this one exposes it
 * as a field. coordinator is the root itself, cast rather than looked up, so it equals getRoot().
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CoordinatorToolbarBinding4 implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A nested binding, not a View. Reach the included layout's views through it.
     */
    @NonNull
    public final IncludedAppBarBinding includedToolbar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final SimpleTextView subtitleText;

    @NonNull
    public final SimpleToolbar toolbar;

    private CoordinatorToolbarBinding4(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull IncludedAppBarBinding includedToolbar,
            @NonNull FrameLayout contentFrame, @NonNull CoordinatorLayout coordinator,
            @NonNull SimpleTextView subtitleText, @NonNull SimpleToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.includedToolbar = includedToolbar;
        this.contentFrame = contentFrame;
        this.coordinator = coordinator;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorToolbarBinding4 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131361901;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = 2131361973;
            // Found as a plain View because only its presence is checked here. Typing its contents
            // is left to the nested bind call.
            View includedToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includedToolbar == null) {
                break missingId;
            }
            // The nested bind runs before the content frame, subtitle and toolbar are looked up.
            // Whatever it does with the included view therefore happens before those checks.
            IncludedAppBarBinding binding_includedToolbar = IncludedAppBarBinding.bind(includedToolbar);

            id = 2131362151;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The root is cast and reused rather than searched for, so this step cannot break out
            // to the throw.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = 2131363484;
            SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363525;
            SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The nested binding is stored, not the raw included View. rootView and coordinator
            // share one reference.
            return new CoordinatorToolbarBinding4((CoordinatorLayout) rootView, appBar,
                    binding_includedToolbar, contentFrame, coordinator, subtitleText, toolbar);
        }
        // id still holds the last ID assigned, which is the one whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
