/*
 * Adapts a MapComponent to the view-model factory interface: provider wraps one new instance in an
 * InstanceFactory, and each create call passes the screen arguments straight to the component and
 * returns whatever it builds.
 */
package ru.telnelio.wine.features.evrenix.activity_map_container;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import storemap.MapComponent;
import app.map.StoreMapScreenArguments;

public final class ActivityMapContainerFactory implements ActivityMapContainerViewModel.ViewModelFactory {

  private final MapComponent component;

  ActivityMapContainerFactory(MapComponent component) {
    this.component = component;
  }

  public static Provider<ActivityMapContainerViewModel.ViewModelFactory> provider(MapComponent component) {
    return InstanceFactory.<ActivityMapContainerViewModel.ViewModelFactory>create(new ActivityMapContainerFactory(component));
  }

  @Override
  public ActivityMapContainerViewModel create(StoreMapScreenArguments args) {
    return component.create(args);
  }
}
