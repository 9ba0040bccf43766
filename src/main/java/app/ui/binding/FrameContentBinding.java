/*
 * Binds a FrameLayout root and four child views: an index text, a preview image and two texts.
 * inflate builds the layout from a fixed resource, optionally adds it to a parent, and then calls
 * bind. bind finds each child by id in order and throws with the resource name of the first one
 * missing; if all are found, it builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class FrameContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleTextView index;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final SimpleTextView primaryText;

  @NonNull
  public final SimpleTextView secondaryText;

  private FrameContentBinding(@NonNull FrameLayout rootView, @NonNull SimpleTextView index,
      @NonNull ImageView preview, @NonNull SimpleTextView primaryText,
      @NonNull SimpleTextView secondaryText) {
    this.rootView = rootView;
    this.index = index;
    this.preview = preview;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached but with parent, so the parent's layout parameters still apply.
    // Attaching is done separately below.
    View root = inflater.inflate(2131558745, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131362253;
      SimpleTextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = 2131362620;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = 2131363132;
      SimpleTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131363135;
      SimpleTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another type throws ClassCastException after all
      // four lookups.
      return new FrameContentBinding((FrameLayout) rootView, index, preview, primaryText,
          secondaryText);
    }
    // id still holds the failed lookup. For example, if index and preview are found but
    // primaryText is not, the message names primaryText's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
