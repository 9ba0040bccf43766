/*
 * Binds text_item2, a layout with a FrameLayout root and one SimpleTextView under the id text.
 * inflate creates the view, attaches it to parent only on request, and passes the root to bind.
 * bind returns the binding or throws a NullPointerException carrying the resource name of the
 * missing id.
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

public final class TextItemBinding2 implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Carries no NullPointerException annotation. The constructor is reached only with a view that
   * was found.
   */
  public final SimpleTextView text;

  private TextItemBinding2(@NonNull FrameLayout rootView, @NonNull SimpleTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call yields the new root rather than parent. parent still
    // informs the layout params.
    View root = inflater.inflate(R.layout.text_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Only this one required view is checked, so a failure message always names the text id.
      id = R.id.text;
      SimpleTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TextItemBinding2((FrameLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
