/*
 * Wraps a layout holding a RecyclerView, an empty-state text and an included section panel. The
 * inflate methods create the view tree from the layout resource and then run bind. bind looks up
 * the three children in order, binds the panel through SectionBinding.bind, and casts the root to
 * FrameLayout. A missing child raises NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;

/**
 * Binding for the fragment_with_recycler_and_empty_text layout.
 */
public final class FragmentWithRecyclerAndEmptyTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SectionBinding panel;

  private FragmentWithRecyclerAndEmptyTextBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView items,
      @NonNull TextView emptyText,
      @NonNull SectionBinding panel) {
    this.rootView = rootView;
    this.items = items;
    this.emptyText = emptyText;
    this.panel = panel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithRecyclerAndEmptyTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root gets no layout params from a parent
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithRecyclerAndEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root rather than the
    // parent, which bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_with_recycler_and_empty_text, parent, false);
    // Attaching after inflation needs a non-null parent; passing true with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithRecyclerAndEmptyTextBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.panel;
      // Kept as a plain View so SectionBinding.bind can interpret the included panel's root
      // itself.
      View panel_view = ViewBindings.findChildViewById(rootView, id);
      if (panel_view == null) {
        break missingId;
      }
      // Runs only after panel_view is known to be non-null, so the nested binding is built before
      // the outer constructor call.
      SectionBinding panel = SectionBinding.bind(panel_view);

      return new FragmentWithRecyclerAndEmptyTextBinding((FrameLayout) rootView, items, emptyText, panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
