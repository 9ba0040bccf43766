/*
 * Binds the single_text2 layout, a FrameLayout root with one SimpleTextView. inflate builds the
 * tree with the inflater's own attachment turned off, optionally adds the root to parent, then
 * calls bind. bind finds the text view or throws a NullPointerException naming the text id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class SingleTextBinding2 implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Not annotated NonNull, unlike in most sibling bindings. bind still only ever passes a non-null
   * view.
   */
  public final SimpleTextView text;

  private SingleTextBinding2(@NonNull FrameLayout rootView, @NonNull SimpleTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. addView below is the
    // only place the root joins parent.
    View root = inflater.inflate(R.layout.single_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.text;
      SimpleTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Otherwise it throws
      // ClassCastException.
      return new SingleTextBinding2((FrameLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
