/*
 * Inflates or binds a search layout rooted in a FrameLayout, with back and clear buttons, a text
 * input, a results area holding a list, and a divider. Both inflate overloads end in bind. bind
 * walks the six required children in a fixed order, takes the search container by casting the
 * root, and throws NullPointerException naming the first id it cannot find. The binding keeps no
 * state beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearButton;

  /**
   * This is the same FrameLayout as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout resultsLayout;

  @NonNull
  public final ListView resultsList;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View divider;

  private SearchBarBinding2(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton clearButton, @NonNull FrameLayout searchContainer,
      @NonNull EditText searchInput, @NonNull RelativeLayout resultsLayout,
      @NonNull ListView resultsList, @NonNull View divider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.resultsLayout = resultsLayout;
    this.resultsList = resultsList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the search layout comes back unattached and its root
    // layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back. Attaching happens
    // on the next lines and requires parent to be non-null.
    View root = inflater.inflate(2131558865, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding2 bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block reports the id of the missing view.
    missingId: {
      id = 2131361863;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131361872;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Taken from the root by a cast because the child search never matches the root itself.
      // Although it sits between the clear-button and input lookups, this step cannot trigger a
      // break.
      FrameLayout searchContainer = (FrameLayout) rootView;

      id = 2131363241;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131363254;
      RelativeLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsLayout == null) {
        break missingId;
      }

      id = 2131363382;
      ListView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = 2131363547;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new SearchBarBinding2((FrameLayout) rootView, backButton, clearButton, searchContainer,
          searchInput, resultsLayout, resultsList, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
