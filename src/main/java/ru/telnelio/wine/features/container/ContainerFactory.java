/*
 * Implements ContainerViewModel.Factory on top of app.di.ContainerFactory, a different type with
 * the same simple name, which is why that type is always written fully qualified; create()
 * forwards to its get().
 */
package ru.telnelio.wine.features.container;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ContainerFactory implements ContainerViewModel.Factory {
  private final app.di.ContainerFactory component;

  ContainerFactory(app.di.ContainerFactory component) {
    this.component = component;
  }

  /**
   * The Provider from Dagger's InstanceFactory returns the one adapter built here.
   */
  public static Provider<ContainerViewModel.Factory> create(app.di.ContainerFactory component) {
    return InstanceFactory.<ContainerViewModel.Factory>create(new ContainerFactory(component));
  }

  @Override public ContainerViewModel create() {
    return component.get();
  }
}
