/*
 * Binds an existing ConstraintLayout whose single tracked child is a RecyclerView. There is no
 * inflate method, so callers pass a ready root to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding2 implements Bindings.ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final RecyclerView list;

    private RecyclerBinding2(@NonNull ConstraintLayout root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131362578;
            RecyclerView list = Bindings.ViewFinder.findChildViewById(rootView, id);
            // With only one lookup no break is needed: a null result simply falls out of the block
            // to the throw, with id still holding the list's ID.
            if (list != null) {
                return new RecyclerBinding2((ConstraintLayout) rootView, list);
            }
        }
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
