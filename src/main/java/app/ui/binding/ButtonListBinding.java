/*
 * Wraps an inflated ConstraintLayout and gives typed access to its bottom button, its list and an
 * included section. bind is the only factory. It looks up bottom_button, list and panel in that
 * order through ChildViews.find, wraps the panel view in a SectionBinding, and either returns the
 * filled binding or throws naming the first id that gave null. No inflate method exists, so the
 * caller inflates the layout and passes its root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;

public final class ButtonListBinding implements RootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton actionButton;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the SectionBinding built from the child with id panel, not the raw view.
   */
  @NonNull
  public final SectionBinding panel;

  private ButtonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton actionButton, @NonNull RecyclerView list,
      @NonNull SectionBinding panel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.list = list;
    this.panel = panel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bottom_button;
      SimpleButton actionButton = ChildViews.find(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ChildViews.find(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.panel;
      View panel = ChildViews.find(rootView, id);
      if (panel == null) {
        break missingId;
      }
      SectionBinding binding_panel = SectionBinding.bind(panel);

      // The root is cast only after every child was found, so a missing child is reported before a
      // wrong root type can raise ClassCastException.
      return new ButtonListBinding((ConstraintLayout) rootView, actionButton, list, binding_panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
