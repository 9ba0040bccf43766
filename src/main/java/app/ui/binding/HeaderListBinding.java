/*
 * Binds a ConstraintLayout screen with a header TextView, a RecyclerView and an included section,
 * which is turned into a SectionBinding. bind checks header_text, list and panel in that order and
 * throws a NullPointerException carrying the resource name of the first one absent. Callers supply
 * an already inflated root, since no inflate method exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;

public final class HeaderListBinding implements RootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView list;

  /**
   * The nested binding for the child with id panel; the raw panel view is not kept.
   */
  @NonNull
  public final SectionBinding panel;

  private HeaderListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
      @NonNull RecyclerView list, @NonNull SectionBinding panel) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.list = list;
    this.panel = panel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListBinding bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.header_text;
      TextView headerText = ChildViews.find(rootView, id);
      if (headerText == null) {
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
      // SectionBinding.bind runs only after the panel view itself was found; anything it throws
      // passes straight out of this method.
      SectionBinding binding_panel = SectionBinding.bind(panel);

      return new HeaderListBinding((ConstraintLayout) rootView, headerText, list, binding_panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
