/*
 * Wraps an already inflated view, typed as a CoordinatorLayout, and exposes its button and
 * animation children. Only bind is offered, so the caller does the inflating. bind looks up the
 * button, then the animation view, and throws NullPointerException naming the first id it cannot
 * find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.telnelio.wine.ui.widget.font.SimpleButton;

public final class LottieViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  private LottieViewBinding(@NonNull CoordinatorLayout rootView, @NonNull SimpleButton button,
      @NonNull CoordinatorLayout container, @NonNull LottieAnimationView lottieAnimation) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.lottieAnimation = lottieAnimation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieViewBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131362030;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root doubles as container; this cast comes after the button lookup, so a missing
      // button is reported before a root of the wrong type raises ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = 2131362993;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // rootView and container receive the same object, so getRoot() and container are
      // interchangeable.
      return new LottieViewBinding((CoordinatorLayout) rootView, button, container, lottieAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
