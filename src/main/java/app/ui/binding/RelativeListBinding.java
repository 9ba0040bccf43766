/*
 * Binds an already inflated RelativeLayout that holds a button, a frame container, a
 * SimpleRecyclerView, an included footer and two texts. bind looks them up in that order and wraps
 * the footer in SearchBarBinding. It either returns a complete binding or throws naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView;

public final class RelativeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as SimpleRecyclerView, so the child with id listRecyclerView must be that class or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final SimpleRecyclerView recyclerView;

  /**
   * Nested binding for the child with id footer; its parts are reached through it.
   */
  @NonNull
  public final SearchBarBinding footer;

  /**
   * Filled from listTitleText, while subtitleText below uses the plain subtitleText id.
   */
  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView subtitleText;

  private RelativeListBinding(@NonNull RelativeLayout rootView, @NonNull SimpleButton button,
      @NonNull FrameLayout container, @NonNull SimpleRecyclerView recyclerView,
      @NonNull SearchBarBinding footer, @NonNull SimpleTextView titleText,
      @NonNull SimpleTextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeListBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.button;
      SimpleButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.listRecyclerView;
      SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The footer is wrapped right after it is found, before the two texts are checked.
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(view, id);
      if (footer == null) {
        break missingId;
      }
      SearchBarBinding binding_footer = SearchBarBinding.bind(footer);

      id = R.id.listTitleText;
      SimpleTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new RelativeListBinding((RelativeLayout) view, button, container, recyclerView,
          binding_footer, titleText, subtitleText);
    }
    // Reached only on a failed lookup. With every child present except subtitleText, the message
    // names subtitleText.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
