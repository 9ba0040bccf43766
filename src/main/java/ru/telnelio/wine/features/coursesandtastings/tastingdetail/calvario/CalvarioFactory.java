/*
 * Adapts a CalvarioComponent to CalvarioViewModel.Factory: create(CalvarioArguments) hands the
 * arguments unchanged to component.get, and the static create exposes one adapter through a Dagger
 * Provider.
 */
package ru.telnelio.wine.features.coursesandtastings.tastingdetail.calvario;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.calvario.CalvarioArguments;
import app.calvario.CalvarioComponent;

public final class CalvarioFactory implements CalvarioViewModel.Factory {
  private final CalvarioComponent component;

  CalvarioFactory(CalvarioComponent component) {
    this.component = component;
  }

  /**
   * This is the only public way to build the adapter, because the constructor is package-private.
   */
  public static Provider<CalvarioViewModel.Factory> create(CalvarioComponent component) {
    return InstanceFactory.<CalvarioViewModel.Factory>create(new CalvarioFactory(component));
  }

  @Override public CalvarioViewModel create(CalvarioArguments arg) {
    return component.get(arg);
  }
}
