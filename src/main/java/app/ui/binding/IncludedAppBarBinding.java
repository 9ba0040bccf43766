/*
 * Wraps an included layout whose root is an AppBarLayout and exposes nothing but that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of an included app bar; only its root is looked up.
 */
public final class IncludedAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  private IncludedAppBarBinding(@NonNull AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedAppBarBinding bind(@NonNull View rootView) {
    // No child lookups happen; a root of any other type fails this cast with ClassCastException.
    return new IncludedAppBarBinding((AppBarLayout) rootView);
  }
}
