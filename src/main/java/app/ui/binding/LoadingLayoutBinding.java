package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of an included loading overlay: a frame covering the screen with a progress bar in it.
 */
public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private LoadingLayoutBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    return new LoadingLayoutBinding((FrameLayout) rootView, rootView.findViewById(R.id.progress_bar));
  }
}
