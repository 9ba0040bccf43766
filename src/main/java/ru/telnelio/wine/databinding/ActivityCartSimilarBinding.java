/*
 * Holds the similar-products layout's toolbar and list. inflate creates the layout and hands it to
 * bind, which needs both views under the root and otherwise throws with the missing view's
 * resource name.
 */
package ru.telnelio.wine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

/**
 * Binds the similar-products screen: its toolbar and the product list.
 */
public final class ActivityCartSimilarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An AppCompat Toolbar; a framework Toolbar under this ID fails the lookup's cast.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView list;

    private ActivityCartSimilarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCartSimilarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent; with false the parent only informs the
        // layout parameters.
        View root = inflater.inflate(R.layout.activity_cart_similar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCartSimilarBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            id = R.id.toolbar;
            // Looked up first, so when both views are missing the message names toolbar.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The layout's root has to be a LinearLayout for this cast.
            return new ActivityCartSimilarBinding((LinearLayout) rootView, toolbar, list);
        }
        // Reached only by break, with id left at the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
