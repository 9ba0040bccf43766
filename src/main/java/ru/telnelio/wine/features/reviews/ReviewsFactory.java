package ru.telnelio.wine.features.reviews;

import app.inject.c_2;
import app.inject.e_2;
import feature.review.ReviewComponentFactory;

/**
 * Create forwards to buildPresenter, which must return a ReviewsViewModel; no state is kept here.
 */
public final class ReviewsFactory implements ReviewsViewModel.ReviewsViewModelFactory {

  private final ReviewComponentFactory component;

  ReviewsFactory(ReviewComponentFactory component) {
    this.component = component;
  }

  public static e_2 provider(ReviewComponentFactory component) {
    return c_2.a(new ReviewsFactory(component));
  }

  @Override
  public ReviewsViewModel create(ReviewsArguments args) {
    return component.buildPresenter(args);
  }
}
