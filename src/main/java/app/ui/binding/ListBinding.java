/*
 * Binds the list layout's RecyclerView and empty-state text under a ConstraintLayout root. inflate
 * builds the view and passes it to bind. bind resolves both children in order and names the first
 * missing ID in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ListBinding implements ViewBinding {
  public final SimpleTextView emptyText;

  /**
   * Holds the view found under listRecyclerView; the constructor stores its recyclerView parameter
   * here.
   */
  public final RecyclerView icons;

  private final ConstraintLayout root;

  private ListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull SimpleTextView emptyText) {
    this.root = root;
    this.icons = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment is a separate addView call, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.listRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.listRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      // emptyText is read from the textView ID. If both children are missing, listRecyclerView is
      // the one reported because it is checked first.
      SimpleTextView emptyText = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (emptyText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      return new ListBinding((ConstraintLayout) rootView, recyclerView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
