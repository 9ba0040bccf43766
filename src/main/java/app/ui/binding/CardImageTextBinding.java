package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for a CardView-rooted layout. card and getRoot() refer to the same CardView.
 */
public final class CardImageTextBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final CardView card;

    @NonNull
    public final SimpleTextView caption;

    private CardImageTextBinding(
        @NonNull final CardView rootView,
        @NonNull final FrameLayout imageFrame,
        @NonNull final AppCompatImageView icon,
        @NonNull final CardView card,
        @NonNull final SimpleTextView caption) {
        this.rootView = rootView;
        this.imageFrame = imageFrame;
        this.icon = icon;
        this.card = card;
        this.caption = caption;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Returns a full binding or throws NullPointerException naming the first missing view. It
     * never returns null.
     */
    @NonNull
    public static CardImageTextBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = 2131361954;
            final FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, 2131361954);
            if (imageFrame != null) {
                id = 2131362587;
                final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, 2131362587);
                if (icon != null) {
                    // The root has no lookup of its own because findChildViewById only searches
                    // descendants. This cast runs after the first two lookups succeed, so a
                    // missing image frame or icon is reported before a wrong root type.
                    final CardView card = (CardView) rootView;
                    id = 2131363559;
                    final SimpleTextView caption = ViewBindings.findChildViewById(rootView, 2131363559);
                    if (caption != null) {
                        // card is the root passed a second time.
                        return new CardImageTextBinding(card, imageFrame, icon, card, caption);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CardImageTextBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // parent must be non-null if attachToParent is true, since addView is then called on it.
        final View root = inflater.inflate(2131558741, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
