package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds a ConstraintLayout that holds a MapView along with a title, an icon and a caption. All
 * four children are required.
 */
public final class MapTextBinding implements Bindings.ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final SimpleTextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final MapView map;
    @NonNull
    public final SimpleTextView captionText;

    private MapTextBinding(@NonNull ConstraintLayout root,
            @NonNull SimpleTextView titleText,
            @NonNull ImageView iconImage,
            @NonNull MapView map,
            @NonNull SimpleTextView captionText) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.map = map;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MapTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root, while parent still supplies
        // the layout params.
        View root = inflater.inflate(2131558697, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131361879;
            SimpleTextView titleText = Bindings.ViewFinder.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131362105;
                ImageView iconImage = Bindings.ViewFinder.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = 2131362861;
                    // This only locates the MapView. The owner remains responsible for forwarding
                    // lifecycle calls to it, as the Maps SDK requires.
                    MapView map = Bindings.ViewFinder.findChildViewById(rootView, id);
                    if (map != null) {
                        id = 2131363843;
                        SimpleTextView captionText = Bindings.ViewFinder.findChildViewById(rootView, id);
                        if (captionText != null) {
                            // Throws ClassCastException if rootView is not a ConstraintLayout.
                            return new MapTextBinding((ConstraintLayout) rootView, titleText, iconImage, map, captionText);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // id names whichever of the four lookups returned null first.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
