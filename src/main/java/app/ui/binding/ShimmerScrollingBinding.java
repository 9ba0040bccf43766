/*
 * Binds the image_shimmer layout, a FrameLayout root holding a ScrollingText and a
 * ShimmerFrameLayout. inflate creates the layout and passes its root to bind. bind finds both
 * children by id in order and returns the binding, or throws a NullPointerException naming the
 * first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.features.home.running_line.ScrollingText;

public final class ShimmerScrollingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollingText scrollingText;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerScrollingBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollingText scrollingText, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.scrollingText = scrollingText;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout's own root for bind, while parent still
    // supplies its layout params. addView attaches it when asked.
    View root = inflater.inflate(R.layout.image_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerScrollingBinding bind(@NonNull View rootView) {
    // Breaking out of the block keeps the id of the first missing view.
    int id;
    missingId: {
      // scrollingText is checked before shimmerLayout, so when both are absent only scrollingText
      // is named.
      id = R.id.scrollingText;
      ScrollingText scrollingText = ViewBindings.findChildViewById(rootView, id);
      if (scrollingText == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout runs after both lookups succeed. Another root type throws
      // ClassCastException.
      return new ShimmerScrollingBinding((FrameLayout) rootView, scrollingText, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
