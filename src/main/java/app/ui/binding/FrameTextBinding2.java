/*
 * Binds a FrameLayout-rooted layout with a single text child. inflate builds the view tree and
 * calls bind, which needs only one lookup, so it throws directly without the labeled-block pattern
 * the multi-child bindings use.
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

public final class FrameTextBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleTextView text;

  private FrameTextBinding2(@NonNull FrameLayout rootView, @NonNull SimpleTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(2131558962, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding2 bind(@NonNull View rootView) {
    int id = 2131363118;
    SimpleTextView text = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      // The numeric ID is turned into its declared name so the message points at the missing
      // entry.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root cast comes after the lookup, so a root of another type with the child present fails
    // here with ClassCastException.
    return new FrameTextBinding2((FrameLayout) rootView, text);
  }
}
