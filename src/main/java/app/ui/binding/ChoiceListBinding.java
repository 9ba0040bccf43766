/*
 * Binds the choice_list layout, whose root is itself the RecyclerView, so the root and
 * recyclerView fields hold the same object. inflate builds the view from the layout and bind wraps
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding for choice_list: a RecyclerView root holding a nested list of choices.
 */
public final class ChoiceListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ChoiceListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceListBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before any
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The same view is passed for both fields. A root of any other type throws ClassCastException.
    return new ChoiceListBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
