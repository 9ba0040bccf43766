/*
 * Adapts ReviewComponentFactory to the reviews view-model factory interface; provider wraps a new
 * instance in an InstanceFactory for injection.
 */
package ru.telnelio.wine.features.reviews;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import feature.review.ReviewComponentFactory;

public final class ReviewsFactory implements ReviewsViewModel.ReviewsViewModelFactory {

  private final ReviewComponentFactory component;

  ReviewsFactory(ReviewComponentFactory component) {
    this.component = component;
  }

  public static Provider<ReviewsViewModel.ReviewsViewModelFactory> provider(ReviewComponentFactory component) {
    return InstanceFactory.<ReviewsViewModel.ReviewsViewModelFactory>create(new ReviewsFactory(component));
  }

  @Override
  public ReviewsViewModel create(ReviewsArguments args) {
    // Unlike the other factories here, the view model comes from the component's buildPresenter
    // rather than create, with the arguments passed through unchanged.
    return component.buildPresenter(args);
  }
}
