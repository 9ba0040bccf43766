/*
 * Binds the search results layout, rooted at a ConstraintLayout, to typed fields. inflate creates
 * the layout and passes its root to bind, which looks up title, list, divider, footer and the
 * included header in that order and throws a NullPointerException naming the first one that is
 * absent. The header is bound through ShimmerLayoutBinding, and the root appears twice, through
 * getRoot and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerLayoutBinding header;

  @NonNull
  public final RecyclerView list;

  /**
   * Same instance as rootView; bind takes it from the root cast because the child lookup skips the
   * root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final SimpleTextView title;

  @NonNull
  public final LinearLayout footer;

  private SearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerLayoutBinding header, @NonNull RecyclerView list,
      @NonNull ConstraintLayout container, @NonNull View divider, @NonNull SimpleTextView title,
      @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.container = container;
    this.divider = divider;
    this.title = title;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.title;
      SimpleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken here without a lookup, between divider and footer, so it cannot fail as missing; a
      // root that is not a ConstraintLayout throws ClassCastException at this point, before footer
      // and header are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      View header;
      id = R.id.header;
      header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs last, so anything ShimmerLayoutBinding.bind throws escapes only after all direct
      // lookups have succeeded.
      ShimmerLayoutBinding binding_header = ShimmerLayoutBinding.bind(header);

      return new SearchResultsBinding((ConstraintLayout) rootView, binding_header, list, container,
          divider, title, footer);
    }
    // id is the failed lookup's ID, for example R.id.footer when only the footer is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
