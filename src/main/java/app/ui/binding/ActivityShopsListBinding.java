/*
 * Holds typed references to a LinearLayout-rooted screen with a toolbar, a title text and a frame
 * container. inflate builds activity_shops_list and passes the root to bind, which reads the three
 * children with findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/** Binding of the one-shop map screen: the toolbar with the title and the map container. */
public final class ActivityShopsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout frame;

  private ActivityShopsListBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.frame = frame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the result is the layout root. When attachToParent is true, addView
    // attaches it, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_shops_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopsListBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityShopsListBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.title_text),
        rootView.findViewById(R.id.frame));
  }
}
