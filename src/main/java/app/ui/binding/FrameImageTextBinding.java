/*
 * Gives typed access to an accept icon and a title inside a FrameLayout root. Both inflate
 * overloads end in bind, which resolves the two children with ViewBindings.findChildViewById and
 * builds the instance only when both exist.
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
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the frame_image_text layout.
 */
public final class FrameImageTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icAccept;

  @NonNull
  public final SimpleTextView title;

  private FrameImageTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icAccept,
      @NonNull SimpleTextView title) {
    this.rootView = rootView;
    this.icAccept = icAccept;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so layout attributes on
    // the root that need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the root itself; with attachToRoot true it would
    // return parent, and the FrameLayout cast in bind would hit the wrong view.
    View root = inflater.inflate(R.layout.frame_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameImageTextBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ic_accept;
      // ViewBindings.findChildViewById searches only below rootView, so the root never matches an
      // ID itself.
      ImageView icAccept = ViewBindings.findChildViewById(rootView, id);
      if (icAccept == null) {
        break missingId;
      }

      id = R.id.title;
      SimpleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FrameImageTextBinding((FrameLayout) rootView, icAccept, title);
    }
    // Resolved only on failure; an ID unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
