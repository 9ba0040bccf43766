/*
 * Holds typed references to the views of the card_progress layout so callers can reach them
 * without repeated lookups. inflate creates the layout and hands the root to bind. bind finds six
 * required children by ID, one after another, and builds the instance only when every one is
 * present. Otherwise it stops at the first missing view and throws a NullPointerException naming
 * that resource, so a partly bound object is never returned.
 */
package app.ui.binding;

import ru.telnelio.wine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CardProgressBinding implements ViewBinding {
    private final CardView root;

    public final AppCompatImageView subcategoryIndicator;

    public final SimpleTextView captionText;

    public final ImageView image;

    public final RelativeLayout layoutMain;

    public final ProgressBar progressBar;

    public final ImageView imageBackground;

    /**
     * Parameters follow the lookup order in bind, not the field order: leadingImage goes to image,
     * trailingImage to imageBackground, overlayLayout to layoutMain and badgeImage to
     * subcategoryIndicator.
     */
    private CardProgressBinding(CardView root, ImageView leadingImage, ImageView trailingImage,
                                ProgressBar progressBar, RelativeLayout overlayLayout,
                                SimpleTextView captionText, AppCompatImageView badgeImage) {
        this.root = root;
        this.image = leadingImage;
        this.imageBackground = trailingImage;
        this.progressBar = progressBar;
        this.layoutMain = overlayLayout;
        this.captionText = captionText;
        this.subcategoryIndicator = badgeImage;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    /**
     * Inflates card_progress and binds it; with attachToParent true, parent must be non-null
     * because addView is called on it.
     */
    public static CardProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params,
        // while attaching is left to the flag on the next line.
        View rootView = inflater.inflate(R.layout.card_progress, parent, false);
        if (attachToParent)   parent.addView(rootView);

        return bind(rootView);
    }

    public static CardProgressBinding bind(View rootView) {
        int id;
        // Each step records the ID it is about to look for before the lookup, so when a null
        // breaks out of this block id names exactly the first view that was not found.
        missingId: {
            id = R.id.leadingImage;
            ImageView _leadingImage = ViewBindings.findChildViewById(rootView, R.id.leadingImage);
            if (_leadingImage != null) {
                id = R.id.trailingImage;
                ImageView _trailingImage = ViewBindings.findChildViewById(rootView, R.id.trailingImage);
                if (_trailingImage != null) {
                    id = R.id.progressBar;
                    ProgressBar _progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                    if (_progressBar != null) {
                        id = R.id.overlayLayout;
                        RelativeLayout _overlayLayout = ViewBindings.findChildViewById(rootView, R.id.overlayLayout);
                        if (_overlayLayout != null) {
                            id = R.id.captionText;
                            SimpleTextView _captionText = ViewBindings.findChildViewById(rootView, R.id.captionText);
                            if (_captionText != null) {
                                id = R.id.badgeImage;
                                AppCompatImageView _badgeImage = ViewBindings.findChildViewById(rootView, R.id.badgeImage);
                                if (_badgeImage != null) {
                                    // The root itself is cast to CardView; a layout whose root is
                                    // another type fails here with ClassCastException rather than
                                    // with the missing-view error.
                                    return new CardProgressBinding((CardView) rootView, _leadingImage,
                                            _trailingImage, _progressBar, _overlayLayout, _captionText,
                                            _badgeImage);
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }

        // Turns the numeric ID into its full resource name for the message; reached only through
        // one of the breaks above.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
