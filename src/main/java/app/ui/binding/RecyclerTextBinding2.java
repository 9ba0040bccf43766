/*
 * Binds the recycler_text_2 layout: a LinearLayout root, a RecyclerView and a SimpleTextView found
 * under empty_text. inflate creates the root and calls bind. bind looks up recycler_view, then
 * empty_text, and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ChildViews;
import bindings.RootBinding;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class RecyclerTextBinding2 implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: holds the same object as rootView, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SimpleTextView emptyText;

  @NonNull
  public final RecyclerView list;

  private RecyclerTextBinding2(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull LinearLayout container, @NonNull SimpleTextView emptyText) {
    this.rootView = rootView;
    this.list = list;
    this.container = container;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_text_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTextBinding2 bind(@NonNull View rootView) {
    // Children are looked up in layout order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView list = ChildViews.find(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A missing recycler_view is still reported first,
      // but a root that is not a LinearLayout throws ClassCastException before empty_text is
      // checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.empty_text;
      SimpleTextView emptyText = ChildViews.find(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView and container receive the same object.
      return new RecyclerTextBinding2((LinearLayout) rootView, list, container, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
