/*
 * Serves AddReviewViewModel.Factory by delegation: provider wraps a new AddReviewFactory around
 * the component in an InstanceFactory, and create passes the add-review screen arguments to
 * component.create and returns its result unchanged.
 */
package ru.telnelio.wine.features.reviews.add_review;

import addreview.AddReviewComponent;
import app.addreview.AddReviewScreenArguments;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AddReviewFactory implements AddReviewViewModel.Factory {

  private final AddReviewComponent component;

  AddReviewFactory(AddReviewComponent component) {
    this.component = component;
  }

  public static Provider<AddReviewViewModel.Factory> provider(AddReviewComponent component) {
    return InstanceFactory.<AddReviewViewModel.Factory>create(new AddReviewFactory(component));
  }

  @Override
  public AddReviewViewModel create(AddReviewScreenArguments args) {
    return component.create(args);
  }
}
