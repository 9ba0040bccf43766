/*
 * Wraps a recycler_text layout, a ConstraintLayout holding a RecyclerView and a text view,
 * reachable through inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class RecyclerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the view with ID detailView.
   */
  @NonNull
  public final SimpleTextView textView;

  private RecyclerTextBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull SimpleTextView textView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with attach false keeps the return value as the new root
    // rather than parent. bind below needs that root in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.recycler_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentRecycler is checked before detailView, so if both are missing the message names
      // contentRecycler.
      id = R.id.contentRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.detailView;
      SimpleTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RecyclerTextBinding((ConstraintLayout) rootView, recyclerView, textView);
    }
    // A missing view is reported as NullPointerException with the resource name appended, never as
    // a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
