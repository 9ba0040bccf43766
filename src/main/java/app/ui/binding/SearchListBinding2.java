/*
 * Binds an already inflated CoordinatorLayout holding a search button, an included header, a
 * RecyclerView, a frame, a card and an appcompat SearchView. bind finds these six children by id
 * in that order and wraps the header in ImageTextPairBinding. It throws with the name of the first
 * id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;

public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SimpleButton button;

  /**
   * Nested binding for the header child, giving access to its avatar and two texts.
   */
  @NonNull
  public final ImageTextPairBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CardView card;

  /**
   * Must be the androidx.appcompat SearchView; a platform SearchView under that id would fail the
   * cast on assignment.
   */
  @NonNull
  public final SearchView searchView;

  private SearchListBinding2(@NonNull CoordinatorLayout rootView, @NonNull SimpleButton button,
      @NonNull ImageTextPairBinding header, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout frame, @NonNull CardView card, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.button = button;
    this.header = header;
    this.recyclerView = recyclerView;
    this.frame = frame;
    this.card = card;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.searchButton;
      SimpleButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(view, id);
      if (header == null) {
        break missingId;
      }
      // The header's own bind runs here, so its children are checked before recyclerView, frame,
      // card and searchView.
      ImageTextPairBinding binding_header = ImageTextPairBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(view, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(view, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(view, id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchListBinding2((CoordinatorLayout) view, button, binding_header, recyclerView,
          frame, card, searchView);
    }
    // The message uses the name of the last id tried. A missing card, for instance, is reported as
    // card even though button, header, list and frame were found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
