/*
 * Keeps typed references to a button, a progress bar and a text view of R.layout.activity_example.
 * inflate creates the views and hands the root to bind. bind finds each view by id in a fixed
 * order and returns a binding only when all three exist; otherwise it throws, naming the first id
 * it could not find.
 */
package ru.telnelio.wine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;

/**
 * Binds the example screen: its info text, its button and its progress.
 */
public final class ActivityExampleBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view bind received, already cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvInfo;

    /**
     * Private, so every instance comes from bind after all three views were found.
     */
    private ActivityExampleBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk, @NonNull ProgressBar progressBar, @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.progressBar = progressBar;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExampleBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the new root rather than the parent, and bind needs that root.
        View root = inflater.inflate(R.layout.activity_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExampleBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches only below rootView and returns null when nothing matches.
        // Each miss breaks out of this block with id left on the view that failed. For example, if
        // btnOk is found but progressBar is not, the message names progressBar and tvInfo is never
        // searched.
        missingId: {
            id = R.id.btnOk;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }
            // Needs the layout's root to be a ConstraintLayout; any other type throws
            // ClassCastException here.
            return new ActivityExampleBinding((ConstraintLayout) rootView, btnOk, progressBar, tvInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
