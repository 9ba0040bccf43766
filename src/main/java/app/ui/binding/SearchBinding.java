/*
 * Binds a search layout: an input, a results list, three texts and two plain View lines under a
 * ConstraintLayout root. Only bind exists, so the root comes from elsewhere. bind looks up seven
 * children in order and either builds the binding or throws a NullPointerException with the first
 * missing resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class SearchBinding implements ViewBinding {
  public final SimpleTextView countText;

  /**
   * Typed as plain View, so widget-specific calls need a cast; it is found under the searchDivider
   * ID.
   */
  public final View divider;

  public final SimpleTextView emptyText;

  public final SimpleTextView hintText;

  public final RecyclerView recyclerView;

  private final ConstraintLayout root;

  public final SimpleEditText searchInput;

  public final View separator;

  private SearchBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull View separator, @NonNull SimpleEditText searchInput,
      @NonNull RecyclerView recyclerView, @NonNull SimpleTextView emptyText,
      @NonNull SimpleTextView countText, @NonNull SimpleTextView hintText) {
    this.root = root;
    this.divider = divider;
    this.separator = separator;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.countText = countText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups follow constructor order. For example, with separator and hintText both missing,
    // only separator is named.
    missingId: {
      id = R.id.searchDivider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.searchDivider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.searchInput;
      SimpleEditText searchInput = ViewBindings.findChildViewById(rootView, R.id.searchInput);
      if (searchInput == null) {
        break missingId;
      }

      // recyclerView comes from the searchRecyclerView ID.
      id = R.id.searchRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.searchRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      SimpleTextView emptyText = ViewBindings.findChildViewById(rootView, R.id.emptyText);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.countText;
      SimpleTextView countText = ViewBindings.findChildViewById(rootView, R.id.countText);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hintText;
      SimpleTextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
      if (hintText == null) {
        break missingId;
      }

      // divider and separator share the type View, and the three texts share SimpleTextView.
      // Swapping any of them here would compile but cross the fields.
      return new SearchBinding((ConstraintLayout) rootView, divider, separator, searchInput, recyclerView, emptyText, countText, hintText);
    }
    // Resolves the numeric id held at the break to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
