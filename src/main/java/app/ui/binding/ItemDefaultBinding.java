/*
 * Wraps the item_default row layout, made of a title, a subtitle and an image button that opens
 * the row's menu. Callers either inflate a new row, which then runs bind, or bind a row view that
 * already exists, as a list adapter would when reusing views. bind looks up the three children in
 * a fixed order and casts the root to ConstraintLayout. It throws NullPointerException naming the
 * first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds one saved-address row: its title and subtitle and the button that opens its menu.
 */
public final class ItemDefaultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleTextView titleText;

    @NonNull
    public final SimpleTextView subtitleText;

    /**
     * Named after its layout id; bind finds it under
     * R.id.appCompatImageViewMyAddressAdapterMenuButton and stores it through the shorter local
     * menuButton.
     */
    @NonNull
    public final ImageView appCompatImageViewMyAddressAdapterMenuButton;

    private ItemDefaultBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleTextView titleText,
            @NonNull SimpleTextView subtitleText, @NonNull ImageView appCompatImageViewMyAddressAdapterMenuButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.appCompatImageViewMyAddressAdapterMenuButton = appCompatImageViewMyAddressAdapterMenuButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the new row root, which bind needs; the parent, if any, is
        // used only for layout params.
        View root = inflater.inflate(R.layout.item_default, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDefaultBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found ends the block, and its ID goes into the exception message.
        missingId: {
            id = R.id.titleText;
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.appCompatImageViewMyAddressAdapterMenuButton;
            // Fetched as ImageView, so any ImageView subclass in the layout, such as an AppCompat
            // image view, matches.
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            // Requires the row's root to be a ConstraintLayout; another root type fails with
            // ClassCastException.
            return new ItemDefaultBinding((ConstraintLayout) rootView, titleText, subtitleText, menuButton);
        }
        // Only a break reaches this line, with id still naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
