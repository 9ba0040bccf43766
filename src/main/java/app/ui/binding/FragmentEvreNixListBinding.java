/*
 * Binds the coordinator_recycler layout to the fields of the shops list page. inflate creates the
 * view from that layout and passes it to bind, which casts the root to CoordinatorLayout and finds
 * the three children by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

import ru.telnelio.wine.R;

/** Binding of the shops list page: the warning bar and the list. */
public final class FragmentEvreNixListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout layoutStoresTime;

  @NonNull
  public final SimpleTextView emptyText;

  @NonNull
  public final RecyclerView recyclerViewEvreNixList;

  private FragmentEvreNixListBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout layoutStoresTime, @NonNull SimpleTextView emptyText, @NonNull RecyclerView recyclerViewEvreNixList) {
    this.rootView = rootView;
    this.layoutStoresTime = layoutStoresTime;
    this.emptyText = emptyText;
    this.recyclerViewEvreNixList = recyclerViewEvreNixList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvreNixListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. A true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.coordinator_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The IDs differ from the field names: top_panel fills layoutStoresTime, empty_text fills
   * emptyText and list fills recyclerViewEvreNixList. They are passed in the constructor's
   * parameter order.
   */
  @NonNull
  public static FragmentEvreNixListBinding bind(@NonNull View rootView) {
    return new FragmentEvreNixListBinding((CoordinatorLayout) rootView,
        rootView.findViewById(R.id.top_panel),
        rootView.findViewById(R.id.empty_text),
        rootView.findViewById(R.id.list));
  }
}
