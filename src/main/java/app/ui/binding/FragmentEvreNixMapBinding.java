/*
 * Binds the fragment_wine_shops_map layout for the shops map page. inflate creates the view from
 * that layout and passes it to bind, which casts the root to FrameLayout and finds the five
 * children by ID for the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/** Binding of the shops map page: the zoom and my-location buttons and the warning bar over the map. */
public final class FragmentEvreNixMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton fabEvreNixMapZoomIn;

  @NonNull
  public final ImageButton fabEvreNixMapZoomOut;

  @NonNull
  public final ImageButton fabEvreNixMapMyLocation;

  @NonNull
  public final LinearLayout evreNixMapWarning;

  @NonNull
  public final TextView titleText;

  /**
   * The three buttons share the type ImageButton, so the order zoom in, zoom out, my location here
   * must match the argument order in bind. A swap still compiles and wires the wrong button.
   */
  private FragmentEvreNixMapBinding(@NonNull FrameLayout rootView, @NonNull ImageButton fabEvreNixMapZoomIn, @NonNull ImageButton fabEvreNixMapZoomOut, @NonNull ImageButton fabEvreNixMapMyLocation, @NonNull LinearLayout evreNixMapWarning, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.fabEvreNixMapZoomIn = fabEvreNixMapZoomIn;
    this.fabEvreNixMapZoomOut = fabEvreNixMapZoomOut;
    this.fabEvreNixMapMyLocation = fabEvreNixMapMyLocation;
    this.evreNixMapWarning = evreNixMapWarning;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvreNixMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wine_shops_map, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvreNixMapBinding bind(@NonNull View rootView) {
    // title_text is looked up only under this root, so its use in the other sheet layouts here
    // does not clash with it.
    return new FragmentEvreNixMapBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.fab_evre_nix_map_zoom_in),
        rootView.findViewById(R.id.fab_evre_nix_map_zoom_out),
        rootView.findViewById(R.id.fab_evre_nix_map_my_location),
        rootView.findViewById(R.id.evre_nix_map_warning),
        rootView.findViewById(R.id.title_text));
  }
}
