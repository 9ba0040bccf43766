package ru.telnelio.wine.features.reviews.add_review;

import addreview.AddReviewComponent;
import app.addreview.AddReviewScreenArguments;
import app.inject.c_2;
import app.inject.e_2;

/**
 * Adapter with no state of its own; the arguments are passed unchanged to the component's create.
 */
public final class AddReviewFactory implements AddReviewViewModel.Factory {

  private final AddReviewComponent component;

  AddReviewFactory(AddReviewComponent component) {
    this.component = component;
  }

  public static e_2 provider(AddReviewComponent component) {
    return c_2.a(new AddReviewFactory(component));
  }

  @Override
  public AddReviewViewModel create(AddReviewScreenArguments args) {
    return component.create(args);
  }
}
