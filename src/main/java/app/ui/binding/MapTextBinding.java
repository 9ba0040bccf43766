/*
 * Gives typed access to a title, a price text, a MapView and a center icon inside a
 * ConstraintLayout root. Both inflate overloads route through bind, which finds the four children
 * in that order with ViewBindings.findChildViewById and throws, naming the first one missing.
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
import com.google.android.gms.maps.MapView;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the map_text layout.
 */
public final class MapTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView priceText;

  /**
   * Only the reference is stored. This class forwards no lifecycle calls, so the owner has to
   * drive the MapView's lifecycle for it to display a map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView centerIcon;

  private MapTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleTextView titleText,
      @NonNull SimpleTextView priceText,
      @NonNull MapView mapView,
      @NonNull ImageView centerIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.priceText = priceText;
    this.mapView = mapView;
    this.centerIcon = centerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so root layout attributes that depend on a parent
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.map_text, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapTextBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_text;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      SimpleTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed.
      return new MapTextBinding((ConstraintLayout) rootView, titleText, priceText, mapView, centerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
