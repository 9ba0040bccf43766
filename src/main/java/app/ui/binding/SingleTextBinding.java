/*
 * Gives typed access to the one text view of the single_text layout, which has a FrameLayout root,
 * either by inflating that layout or by binding a view tree that already exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;

/**
 * Binding for the single_text layout.
 */
public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView personalDataChangeDescription;

  private SingleTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView personalDataChangeDescription) {
    this.rootView = rootView;
    this.personalDataChangeDescription = personalDataChangeDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a parent and is never
    // attached, so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below is called on
    // null and throws NullPointerException.
    View root = inflater.inflate(R.layout.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.personal_data_change_description;
      TextView personalDataChangeDescription = ViewBindings.findChildViewById(rootView, id);
      if (personalDataChangeDescription == null) {
        break missingId;
      }

      // The cast needs rootView to be a FrameLayout.
      return new SingleTextBinding((FrameLayout) rootView, personalDataChangeDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
