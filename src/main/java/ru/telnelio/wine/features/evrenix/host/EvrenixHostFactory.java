/*
 * Exposes EvreNixHostComponent as the host view-model factory: the static provider wraps a new
 * factory in an InstanceFactory, whose get returns that same object each time, and create forwards
 * ScreenArguments to the component.
 */
package ru.telnelio.wine.features.evrenix.host;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import app.mapscreen.ScreenArguments;
import shopshost.EvreNixHostComponent;

public final class EvrenixHostFactory implements EvreNixHostViewModel.Factory {

  private final EvreNixHostComponent component;

  EvrenixHostFactory(EvreNixHostComponent component) {
    this.component = component;
  }

  public static Provider<EvreNixHostViewModel.Factory> provider(EvreNixHostComponent component) {
    return InstanceFactory.<EvreNixHostViewModel.Factory>create(new EvrenixHostFactory(component));
  }

  @Override
  public EvreNixHostViewModel create(ScreenArguments args) {
    return component.create(args);
  }
}
