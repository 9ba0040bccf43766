package ru.telnelio.wine.features.evrenix.activity_map_container;

import app.inject.c_2;
import app.inject.e_2;
import storemap.MapComponent;
import app.map.StoreMapScreenArguments;

/**
 * Store-map arguments go unchanged to the component's create; the factory keeps nothing else
 * between calls.
 */
public final class ActivityMapContainerFactory implements ActivityMapContainerViewModel.ViewModelFactory {

  private final MapComponent component;

  ActivityMapContainerFactory(MapComponent component) {
    this.component = component;
  }

  public static e_2 provider(MapComponent component) {
    return c_2.a(new ActivityMapContainerFactory(component));
  }

  @Override
  public ActivityMapContainerViewModel create(StoreMapScreenArguments args) {
    return component.create(args);
  }
}
