/*
 * Binds a LinearLayout root and its message text, with content referring to the root. Like
 * LinearCaptionBinding it needs exactly one child lookup, and it differs only in the layout
 * resource that inflate uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SimpleTextView messageText;

  private LinearTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull SimpleTextView messageText) {
    this.rootView = rootView;
    this.content = content;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that this call returns the layout's root rather than
    // the parent. Adding the root to the parent is done by hand, and that step throws if parent is
    // null.
    View root = inflater.inflate(2131558743, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      LinearLayout content = (LinearLayout) rootView;

      id = 2131363618;
      // If this lookup returns null, the block is left with id still set to this value, so the
      // thrown message names the message view's resource.
      SimpleTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new LinearTextBinding((LinearLayout) rootView, content, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
