/*
 * Binds a ConstraintLayout screen that holds an app bar, a toolbar, title and subtitle texts and a
 * FrameLayout container. There is only bind, which looks up app_bar, toolbar_title_text,
 * container, toolbar_subtitle_text and toolbar in that order. The first id missing is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ToolbarScreenBinding2 implements ViewBinding {
    private final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final SimpleTextView titleText;
    /**
     * Unlike the root, this is a FrameLayout child found under R.id.container.
     */
    public final FrameLayout container;
    public final SimpleTextView subtitleText;
    public final SimpleToolbar toolbar;

    private ToolbarScreenBinding2(ConstraintLayout root,
            AppBarLayout appBar,
            SimpleTextView titleText,
            FrameLayout container,
            SimpleTextView subtitleText,
            SimpleToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ToolbarScreenBinding2 bind(View rootView) {
        // Holds the last requested id, which is the one reported when a break leaves the block.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.toolbar_title_text;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar_subtitle_text;
            SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after all five lookups. A missing child is therefore
            // reported before a wrongly typed root.
            return new ToolbarScreenBinding2((ConstraintLayout) rootView, appBar, titleText,
                    container, subtitleText, toolbar);
        }
        // Example: with toolbar_subtitle_text absent, the message ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
