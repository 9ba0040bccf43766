/*
 * Binds a layout whose CoordinatorLayout root holds a button, a FrameLayout and two included
 * sub-layouts. There is no inflate, so the caller supplies an already inflated root to bind. bind
 * looks up each child by id in a fixed order and wraps each included view in its own binding
 * through InputFormBinding.bind or ImageTextPairBinding.bind. It throws a NullPointerException
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;

public final class CoordinatorBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final FrameLayout frameRoot;

  /**
   * Nested binding built from the view with id included_first. Its fields reach into that included
   * layout.
   */
  @NonNull
  public final InputFormBinding includedFirst;

  /**
   * Nested binding built from the view with id included_second.
   */
  @NonNull
  public final ImageTextPairBinding includedSecond;

  private CoordinatorBinding2(@NonNull CoordinatorLayout rootView, @NonNull SimpleButton button,
      @NonNull InputFormBinding includedFirst, @NonNull ImageTextPairBinding includedSecond,
      @NonNull FrameLayout frameRoot) {
    this.rootView = rootView;
    this.button = button;
    this.includedFirst = includedFirst;
    this.includedSecond = includedSecond;
    this.frameRoot = frameRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorBinding2 bind(@NonNull View rootView) {
    // Breaking out of the block keeps the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The included view is found here by id, then passed to the nested bind right away. If that
      // call throws, the lookups after it never run.
      id = R.id.included_first;
      View includedFirst = ViewBindings.findChildViewById(rootView, id);
      if (includedFirst == null) {
        break missingId;
      }
      InputFormBinding binding_includedFirst = InputFormBinding.bind(includedFirst);

      id = R.id.included_second;
      View includedSecond = ViewBindings.findChildViewById(rootView, id);
      if (includedSecond == null) {
        break missingId;
      }
      ImageTextPairBinding binding_includedSecond = ImageTextPairBinding.bind(includedSecond);

      // frameRoot is looked up last, so it is reported only when every earlier child, included
      // ones too, was found.
      id = R.id.frameRoot;
      FrameLayout frameRoot = ViewBindings.findChildViewById(rootView, id);
      if (frameRoot == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all lookups succeed. Another root type
      // throws ClassCastException here.
      return new CoordinatorBinding2((CoordinatorLayout) rootView, button, binding_includedFirst,
          binding_includedSecond, frameRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
