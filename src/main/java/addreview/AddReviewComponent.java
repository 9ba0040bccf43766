/*
 * Exposes a single factory call that turns screen arguments into an AddReviewViewModel.
 */
package addreview;

import app.addreview.AddReviewScreenArguments;
import ru.telnelio.wine.features.reviews.add_review.AddReviewViewModel;

/**
 * Builds the write-a-review view model.
 */
public interface AddReviewComponent {
  AddReviewViewModel create(AddReviewScreenArguments arguments);
}
