/*
 * Supplies CoursesAndWelvetroViewModel.ViewModelFactory from a CoursesComponent: createViewModel()
 * returns component.get(), and the static create hands out a single adapter inside a Dagger
 * Provider.
 */
package ru.telnelio.wine.features.coursesandtastings;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import belrara.CoursesComponent;

public final class CoursesFactory implements CoursesAndWelvetroViewModel.ViewModelFactory {
  private final CoursesComponent component;

  /**
   * The package-private constructor keeps construction inside this package, leaving the static
   * create as the public way in.
   */
  CoursesFactory(CoursesComponent component) {
    this.component = component;
  }

  public static Provider<CoursesAndWelvetroViewModel.ViewModelFactory> create(CoursesComponent component) {
    return InstanceFactory.<CoursesAndWelvetroViewModel.ViewModelFactory>create(new CoursesFactory(component));
  }

  @Override public CoursesAndWelvetroViewModel createViewModel() {
    return component.get();
  }
}
