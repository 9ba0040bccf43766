/*
 * Exposes a button, an image, a list and a text view from a RelativeLayout root. Only bind creates
 * instances: it checks each view in turn and throws NullPointerException naming the first one it
 * cannot find, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final ImageView image;

  /**
   * Declared as SimpleRecyclerView, so a plain RecyclerView under R.id.recyclerView would fail the
   * assignment with ClassCastException rather than produce the missing-view error.
   */
  @NonNull
  public final SimpleRecyclerView recyclerView;

  @NonNull
  public final SimpleTextView textView;

  private RecyclerScreenBinding(@NonNull RelativeLayout root, @NonNull SimpleButton button,
      @NonNull ImageView image, @NonNull SimpleRecyclerView recyclerView,
      @NonNull SimpleTextView textView) {
    this.root = root;
    this.button = button;
    this.image = image;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the message: with both image and textView missing, the break happens
    // at image, so the error names image.
    missingId: {
      id = R.id.button;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      SimpleTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout for this cast to succeed.
      return new RecyclerScreenBinding((RelativeLayout) rootView, button, image, recyclerView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
