/*
 * Binds an already inflated ConstraintLayout that holds a button, its frame, a RecyclerView and an
 * included footer. bind looks the four children up in that order and wraps the footer in
 * FrameRootBinding. It returns an instance only when all four are present; otherwise it throws
 * with the missing id's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;

public final class ButtonRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the child with id frameFooter; its views are reached through it, not
   * through this class.
   */
  @NonNull
  public final FrameRootBinding footer;

  private ButtonRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleButton button,
      @NonNull FrameLayout frame, @NonNull RecyclerView recyclerView,
      @NonNull FrameRootBinding footer) {
    this.rootView = rootView;
    this.button = button;
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRecyclerBinding bind(@NonNull View view) {
    int id;
    // A break from any null check skips the return and leaves id at the failed lookup. With button
    // and buttonFrame present but no recyclerView, the error names recyclerView.
    missingId: {
      id = R.id.button;
      SimpleButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonFrame;
      FrameLayout frame = ViewBindings.findChildViewById(view, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.frameFooter;
      View footer = ViewBindings.findChildViewById(view, id);
      if (footer == null) {
        break missingId;
      }
      FrameRootBinding binding_footer = FrameRootBinding.bind(footer);

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ButtonRecyclerBinding((ConstraintLayout) view, button, frame, recyclerView,
          binding_footer);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
