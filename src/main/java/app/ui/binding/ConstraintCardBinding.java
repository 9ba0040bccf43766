/*
 * Holds typed references to a card view and three child items found under a ConstraintLayout root.
 * The only way to build one is bind, which looks each view up under an existing root and wraps
 * each item view in a ShimmerLayoutBinding. If any view is absent, bind throws instead. The fields
 * are final and set once, so each instance stays tied to the view tree it was bound against.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

public final class ConstraintCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShimmerLayoutBinding firstItem;

  @NonNull
  public final ShimmerLayoutBinding secondItem;

  @NonNull
  public final ShimmerLayoutBinding thirdItem;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ConstraintCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ShimmerLayoutBinding firstItem, @NonNull ShimmerLayoutBinding secondItem,
      @NonNull ShimmerLayoutBinding thirdItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out with id still naming that view. A full pass returns from
    // inside the block, so the code after the block runs only on failure.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.firstItem;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      ShimmerLayoutBinding binding_firstItem = ShimmerLayoutBinding.bind(firstItem);

      id = R.id.secondItem;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      ShimmerLayoutBinding binding_secondItem = ShimmerLayoutBinding.bind(secondItem);

      id = R.id.thirdItem;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      ShimmerLayoutBinding binding_thirdItem = ShimmerLayoutBinding.bind(thirdItem);

      // The cast needs rootView to be a ConstraintLayout, and it runs only after every child was
      // found.
      return new ConstraintCardBinding((ConstraintLayout) rootView, cardView, binding_firstItem,
          binding_secondItem, binding_thirdItem);
    }
    // For example, if firstItem is absent, id still holds R.id.firstItem and the message ends with
    // its name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
