/*
 * Binds a LinearLayout holding a RecyclerView and a text view. inflate builds the layout and calls
 * bind. bind finds the list first and the text second, and throws with the id name of the first
 * one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class LinearRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTextView emptyText;

  @NonNull
  public final RecyclerView listView;

  /**
   * Private; bind passes listView and then emptyText, matching this parameter order rather than
   * the field order.
   */
  private LinearRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull SimpleTextView emptyText) {
    this.rootView = rootView;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root comes back for bind. parent must be non-null
    // when attachToParent is true, as addView is called on it.
    View root = inflater.inflate(R.layout.linear_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRecyclerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      SimpleTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and runs after both lookups.
      return new LinearRecyclerBinding((LinearLayout) rootView, listView, emptyText);
    }
    // If listView is absent, emptyText is never searched and the message names listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
