/*
 * Wraps the bottom_sheet_rating_info layout and keeps one text view per star count, from five down
 * to one. inflate creates the view from that layout and hands it to bind, which looks each text
 * view up by ID and passes them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/** Binding of the sheet with the count of reviews for each number of stars. */
public final class BottomSheetRatingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fiveStarsText;

  @NonNull
  public final TextView fourStarsText;

  @NonNull
  public final TextView threeStarsText;

  @NonNull
  public final TextView twoStarsText;

  @NonNull
  public final TextView oneStarText;

  /**
   * All five parameters are TextView, so swapping two arguments here or in bind still compiles and
   * puts counts in the wrong rows. The order five, four, three, two, one must match in both
   * places.
   */
  private BottomSheetRatingInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView fiveStarsText, @NonNull TextView fourStarsText, @NonNull TextView threeStarsText, @NonNull TextView twoStarsText, @NonNull TextView oneStarText) {
    this.rootView = rootView;
    this.fiveStarsText = fiveStarsText;
    this.fourStarsText = fourStarsText;
    this.threeStarsText = threeStarsText;
    this.twoStarsText = twoStarsText;
    this.oneStarText = oneStarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRatingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_rating_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRatingInfoBinding bind(@NonNull View rootView) {
    return new BottomSheetRatingInfoBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.five_stars_text),
        rootView.findViewById(R.id.four_stars_text),
        rootView.findViewById(R.id.three_stars_text),
        rootView.findViewById(R.id.two_stars_text),
        rootView.findViewById(R.id.one_star_text));
  }
}
