/*
 * Presents an IndividualCourseComponent as IndividualViewModel.Factory, where getViewModel()
 * returns component.get(); the static create builds the adapter once and wraps it in a Dagger
 * Provider.
 */
package ru.telnelio.wine.features.coursesandtastings.individual;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import registration.IndividualCourseComponent;

public final class IndividualCourseFactory implements IndividualViewModel.Factory {
  private final IndividualCourseComponent component;

  IndividualCourseFactory(IndividualCourseComponent component) {
    this.component = component;
  }

  /**
   * That Provider yields the identical adapter from every get() call.
   */
  public static Provider<IndividualViewModel.Factory> create(IndividualCourseComponent component) {
    return InstanceFactory.<IndividualViewModel.Factory>create(new IndividualCourseFactory(component));
  }

  @Override public IndividualViewModel getViewModel() {
    return component.get();
  }
}
