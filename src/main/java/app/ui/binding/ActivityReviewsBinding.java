/*
 * Collects typed references to the reviews screen's views under a CoordinatorLayout root. These
 * are a toolbar, a product header (image, name, date and a rate button), the review list, an
 * empty-state block with a title and subtitle, and three included sections. inflate creates the
 * view tree and passes it to bind. bind looks up each child with findViewById and hands the
 * included roots to CardItemBinding3, LoadingLayoutBinding and BottomNavBinding. Field names
 * differ from the layout IDs they are read from, so check the ID list in bind when the layout
 * changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

import ru.telnelio.wine.R;

/** Binding of the reviews screen: the product header, the review list, the empty state, the buy button footer and the bottom navigation. */
public final class ActivityReviewsBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. The cast in bind requires it to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SimpleTextView countText;

  @NonNull
  public final ConstraintLayout productCardContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final SimpleTextView nameText;

  @NonNull
  public final SimpleTextView dateText;

  @NonNull
  public final Button rate;

  @NonNull
  public final RecyclerView reviews;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView subtitleText;

  /**
   * Included section with ID bottom_view, wrapped so its own children are reachable through
   * CardItemBinding3.
   */
  @NonNull
  public final CardItemBinding3 buyLayout;

  /**
   * Included section read from the view with ID loading_include.
   */
  @NonNull
  public final LoadingLayoutBinding infoBinding;

  /**
   * Included section read from the view with ID bottom_bar.
   */
  @NonNull
  public final BottomNavBinding bottomBar;

  private ActivityReviewsBinding(@NonNull CoordinatorLayout rootView, @NonNull SimpleToolbar toolbar, @NonNull SimpleTextView countText, @NonNull ConstraintLayout productCardContainer, @NonNull ImageView productImage, @NonNull SimpleTextView nameText, @NonNull SimpleTextView dateText, @NonNull Button rate, @NonNull RecyclerView reviews, @NonNull LinearLayout layoutEmpty, @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText, @NonNull CardItemBinding3 buyLayout, @NonNull LoadingLayoutBinding infoBinding, @NonNull BottomNavBinding bottomBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.countText = countText;
    this.productCardContainer = productCardContainer;
    this.productImage = productImage;
    this.nameText = nameText;
    this.dateText = dateText;
    this.rate = rate;
    this.reviews = reviews;
    this.layoutEmpty = layoutEmpty;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.buyLayout = buyLayout;
    this.infoBinding = infoBinding;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.coordinator_list without attaching, so the inflater returns the new root
    // itself. When attachToParent is true, addView attaches it afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.coordinator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewsBinding bind(@NonNull View rootView) {
    // Arguments follow the constructor's order. For example, countText is read from count_text_3,
    // productCardContainer from content_layout_4 and productImage from avatar_2, so a changed ID
    // must be updated at its position here.
    return new ActivityReviewsBinding((CoordinatorLayout) rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.count_text_3),
        rootView.findViewById(R.id.content_layout_4),
        rootView.findViewById(R.id.avatar_2),
        rootView.findViewById(R.id.name_text),
        rootView.findViewById(R.id.date_text_2),
        rootView.findViewById(R.id.rate),
        rootView.findViewById(R.id.items_list),
        rootView.findViewById(R.id.details_layout),
        rootView.findViewById(R.id.title_text_5),
        rootView.findViewById(R.id.subtitle_text_4),
        CardItemBinding3.bind(rootView.findViewById(R.id.bottom_view)),
        LoadingLayoutBinding.bind(rootView.findViewById(R.id.loading_include)),
        BottomNavBinding.bind(rootView.findViewById(R.id.bottom_bar)));
  }
}
