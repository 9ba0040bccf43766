/*
 * Holds typed references to the addresses layout's views. inflate builds the layout and passes it
 * to bind, which looks up each required view under the root in a fixed order and throws, naming
 * the first one missing. The included progress layout is exposed through its own
 * ProgressTextBinding, not as a plain view.
 */
package ru.telnelio.wine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ProgressTextBinding;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the addresses screen: the back button, the address list, the empty text and the loading
 * overlay included over them.
 */
public final class ActivityAddressesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageMyAddressBack;

    @NonNull
    public final RecyclerView recyclerViewMyAddressList;

    @NonNull
    public final SimpleTextView emptyAddressTitle;

    /**
     * Wraps the included view rather than exposing it as a plain View.
     */
    @NonNull
    public final ProgressTextBinding toolbarInclude;

    private ActivityAddressesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageMyAddressBack,
            @NonNull RecyclerView recyclerViewMyAddressList, @NonNull SimpleTextView emptyAddressTitle,
            @NonNull ProgressTextBinding toolbarInclude) {
        this.rootView = rootView;
        this.imageMyAddressBack = imageMyAddressBack;
        this.recyclerViewMyAddressList = recyclerViewMyAddressList;
        this.emptyAddressTitle = emptyAddressTitle;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The root is the RelativeLayout that bind received, not a view looked up.
        return rootView;
    }

    @NonNull
    public static ActivityAddressesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout parameters; when
        // attachToParent is true the parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_addresses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressesBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            id = R.id.imageMyAddressBack;
            // A view of another class under this ID fails at this assignment with a
            // ClassCastException instead of coming back null.
            ImageView imageMyAddressBack = ViewBindings.findChildViewById(rootView, id);
            if (imageMyAddressBack == null) {
                break missingId;
            }

            id = R.id.recyclerViewMyAddressList;
            RecyclerView recyclerViewMyAddressList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMyAddressList == null) {
                break missingId;
            }

            id = R.id.emptyAddressTitle;
            SimpleTextView emptyAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyAddressTitle == null) {
                break missingId;
            }

            id = R.id.toolbarInclude;
            // Found as a plain View, since ProgressTextBinding wraps it only after all four
            // lookups succeed.
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout.
            return new ActivityAddressesBinding((RelativeLayout) rootView, imageMyAddressBack,
                    recyclerViewMyAddressList, emptyAddressTitle, ProgressTextBinding.bind(toolbarInclude));
        }
        // id still holds the ID whose lookup failed, and it turns into its resource name, such as
        // package:id/emptyAddressTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
