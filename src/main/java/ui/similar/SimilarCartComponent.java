package ui.similar;

import ru.telnelio.wine.features.cart.similar.SimilarViewModel;

/**
 * Builds the similar-items view model; SimilarCartFactory hands each get() out as one view model.
 */
public interface SimilarCartComponent {
  SimilarViewModel get();
}
