package ru.telnelio.wine.features.container;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.container.ContainerFactory_ContainerComponent;

public final class ContainerFactory implements ContainerViewModel.Factory {
  private final ContainerFactory_ContainerComponent component;

  ContainerFactory(ContainerFactory_ContainerComponent component) {
    this.component = component;
  }

  public static Provider<ContainerViewModel.Factory> create(ContainerFactory_ContainerComponent component) {
    return InstanceFactory.<ContainerViewModel.Factory>create(new ContainerFactory(component));
  }

  /**
   * Delegates to build(); this class keeps no reference to the result, so any reuse must come from
   * the component.
   */
  @Override public ContainerViewModel create() {
    return component.build();
  }
}
