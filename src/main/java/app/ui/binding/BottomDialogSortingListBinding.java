/*
 * Gives typed access to a sorting sheet's list and apply button under a LinearLayout root. bind
 * checks the two views in order and either builds the binding or throws with the name of the first
 * one it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

/**
 * Binds the sort sheet: the list of options and the apply button.
 */
public final class BottomDialogSortingListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button apply;

    private BottomDialogSortingListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull Button apply) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.apply = apply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogSortingListBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            // recyclerView is tried first, so if both views are missing the message names
            // recyclerView; apply is tried only after recyclerView is found.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.apply;
            Button apply = ViewBindings.findChildViewById(rootView, id);
            if (apply == null) {
                break missingId;
            }

            // The cast happens only after both lookups succeed, so a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new BottomDialogSortingListBinding((LinearLayout) rootView, recyclerView, apply);
        }
        // id still holds the ID that broke out of the block; it is resolved here to a
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
