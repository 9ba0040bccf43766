/*
 * Wraps the shop map layout: a FrameLayout root with an image view and a map loading spinner,
 * found by id in one call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of the embedded shop map: the map fragment, the shop marker image over it and the loader.
 */
public final class FragmentSolvaRiaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final ProgressBar mapLoader;

  private FragmentSolvaRiaBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageContent, @NonNull ProgressBar mapLoader) {
    this.rootView = rootView;
    this.imageContent = imageContent;
    this.mapLoader = mapLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolvaRiaBinding bind(@NonNull View rootView) {
    // Uses plain findViewById, which checks the root and its descendants, and passes each result
    // to the constructor as returned, with no missing-view exception of its own.
    return new FragmentSolvaRiaBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.image_content),
        rootView.findViewById(R.id.map_loader));
  }
}
