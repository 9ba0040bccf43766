/*
 * Binds one row of the item_review_summary layout to its icon, name, count and ratio views.
 * inflate builds the view tree without attaching it, adds it to parent on request, and passes the
 * root to bind, which looks up the four children and hands them to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/** Binding of one row of the reviews summary: the star, its label, the count and the share bar. */
public final class ReviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView count;

  @NonNull
  public final ProgressBar ratio;

  private ReviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView count, @NonNull ProgressBar ratio) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.count = count;
    this.ratio = ratio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and lets addView do the attaching; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_review_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    // Each findViewById searches rootView and its descendants, and its generic type is inferred
    // from the constructor parameter it fills, so only the root needs a cast.
    return new ReviewItemBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.icon),
        rootView.findViewById(R.id.name),
        rootView.findViewById(R.id.count),
        rootView.findViewById(R.id.ratio));
  }
}
