/*
 * Binds the review layout's views to fields, wrapping the view with id header_item as a
 * LoadingLayoutBinding. Only bind is offered: it looks up each id with findViewById on the given
 * root and passes the results to the private constructor in parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Binding of the write-a-review screen: rating, taste chips, flags, comment and the send button.
 */
public final class ActivityAddReviewBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView label;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvRatingText;

  @NonNull
  public final TextView categoriesTitle;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final EditText input;

  @NonNull
  public final Button button;

  /**
   * A nested binding; the included layout's views are reached through it rather than through this
   * class.
   */
  @NonNull
  public final LoadingLayoutBinding headerItem;

  private ActivityAddReviewBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView label, @NonNull RatingBar ratingBar, @NonNull TextView tvRatingText,
      @NonNull TextView categoriesTitle, @NonNull RecyclerView secondList,
      @NonNull RecyclerView listView, @NonNull EditText input, @NonNull Button button,
      @NonNull LoadingLayoutBinding headerItem) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.label = label;
    this.ratingBar = ratingBar;
    this.tvRatingText = tvRatingText;
    this.categoriesTitle = categoriesTitle;
    this.secondList = secondList;
    this.listView = listView;
    this.input = input;
    this.button = button;
    this.headerItem = headerItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddReviewBinding bind(@NonNull View rootView) {
    // Ids are snake_case forms of the fields, such as rating_bar for ratingBar and tv_rating_text
    // for tvRatingText, and findViewById also matches the root itself. The arguments must keep the
    // constructor's order: several share the type TextView or RecyclerView, so a swap still
    // compiles and fills the wrong field.
    return new ActivityAddReviewBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.label),
        rootView.findViewById(R.id.rating_bar), rootView.findViewById(R.id.tv_rating_text),
        rootView.findViewById(R.id.categories_title), rootView.findViewById(R.id.second_list),
        rootView.findViewById(R.id.list_view), rootView.findViewById(R.id.input),
        rootView.findViewById(R.id.button),
        LoadingLayoutBinding.bind(rootView.findViewById(R.id.header_item)));
  }
}
