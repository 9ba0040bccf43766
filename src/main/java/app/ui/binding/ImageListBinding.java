/*
 * Binds the image_list layout. inflate creates the view and hands it to bind. bind finds an image,
 * a list and a text child and stores them with the ConstraintLayout root. A missing child stops
 * bind with a NullPointerException carrying that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ImageListBinding implements ViewBinding {
  public final ImageView imageView;

  /**
   * Filled from the imageRecyclerView ID, not from an ID named recyclerView.
   */
  public final RecyclerView recyclerView;

  private final ConstraintLayout root;

  public final SimpleTextView textView;

  private ImageListBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull SimpleTextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for
    // parent. The view is added afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Children are checked as image, list, then text. If the image and the text are both absent,
    // only imageView is named.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.imageRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      SimpleTextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails at this cast.
      return new ImageListBinding((ConstraintLayout) rootView, imageView, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
