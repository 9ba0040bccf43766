/*
 * Binds a FrameLayout-rooted layout with two text children. inflate creates the view tree from its
 * layout resource and calls bind, which looks up titleText then subtitleText and throws for the
 * first one absent; the root is cast only after both are found.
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

public final class FrameTwoTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView subtitleText;

  private FrameTwoTextBinding(@NonNull FrameLayout rootView, @NonNull SimpleTextView titleText,
      @NonNull SimpleTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131558724, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTwoTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    // If titleText is missing, subtitleText is never looked up, and the message names titleText
    // even when both are absent.
    missingId: {
      id = 2131363754;
      SimpleTextView titleText = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363755;
      SimpleTextView subtitleText = (SimpleTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout, only after both children
      // were found.
      return new FrameTwoTextBinding((FrameLayout) rootView, titleText, subtitleText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
