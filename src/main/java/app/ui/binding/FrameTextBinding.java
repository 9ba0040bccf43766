/*
 * Binds a FrameLayout root with one required text view, exposing the root twice, as root and as
 * container. bind casts the root first and then looks up the text view.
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

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SimpleTextView text;

  private FrameTextBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull SimpleTextView text) {
    this.root = root;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558753, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a wrong root type fails with ClassCastException even
    // when the text view exists. Root and container end up as the same object.
    FrameLayout container = (FrameLayout) rootView;

    // A missing text view throws with its resource name in the message.
    SimpleTextView text = ViewBindings.findChildViewById(rootView, 2131362983);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(2131362983);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FrameTextBinding((FrameLayout) rootView, container, text);
  }
}
