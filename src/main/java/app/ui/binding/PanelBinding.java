package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;

/**
 * Binding of an included panel that is only shown or hidden as a whole.
 */
public final class PanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PanelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    return new PanelBinding((FrameLayout) rootView);
  }
}
