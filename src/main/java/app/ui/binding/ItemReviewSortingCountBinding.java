/*
 * Wraps the reviews header row layout, which holds a count text, a clickable sorting block and its
 * secondary text. The row can be inflated fresh, which then calls bind, or bound to an existing
 * view. bind looks up its three children in one constructor call.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of the reviews list header row: the vote count and the chosen sorting that opens the sorting sheet.
 */
public final class ItemReviewSortingCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reviewsCount;

  @NonNull
  public final LinearLayout layoutSorting;

  @NonNull
  public final TextView secondaryText;

  private ItemReviewSortingCountBinding(@NonNull LinearLayout rootView, @NonNull TextView reviewsCount, @NonNull LinearLayout layoutSorting, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.reviewsCount = reviewsCount;
    this.layoutSorting = layoutSorting;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewSortingCountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false keeps the returned view the row root,
    // which bind expects.
    View root = inflater.inflate(R.layout.item_review_sorting_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewSortingCountBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout; each child comes from findViewById, which checks the root
    // and then its descendants, and is passed on as returned.
    return new ItemReviewSortingCountBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.reviews_count),
        rootView.findViewById(R.id.layout_sorting),
        rootView.findViewById(R.id.secondary_text));
  }
}
