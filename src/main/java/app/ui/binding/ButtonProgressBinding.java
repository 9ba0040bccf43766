package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;

/**
 * ViewBinding class for R.layout.button_progress.
 */
public final class ButtonProgressBinding implements ViewBinding {
    /**
     * Pairs an action button with a progress bar under a ConstraintLayout root.
     */
    private final ConstraintLayout root;
    public final SimpleButton actionButton;
    public final ProgressBar progressBar;

    private ButtonProgressBinding(ConstraintLayout root,
            SimpleButton actionButton,
            ProgressBar progressBar) {
        this.root = root;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Both children are required. action_button is checked first, so when both are missing the
     * message names action_button. The root cast runs only after both are found.
     */
    public static ButtonProgressBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.action_button;
            SimpleButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ButtonProgressBinding((ConstraintLayout) rootView, actionButton,
                    progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates detached so bind gets the inflated root rather than the parent. A null parent with
     * attachToParent true throws on addView.
     */
    public static ButtonProgressBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
