/*
 * Bridges a FullscreenComponent to FullScreenViewModel.Factory: create(FullScreenImageArguments)
 * returns component.get(arg), and the static create wraps one adapter in a Dagger Provider.
 */
package ru.telnelio.wine.features.fullscreen;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.gallery.FullScreenImageArguments;
import app.gallery.FullscreenComponent;

public final class FullscreenFactory implements FullScreenViewModel.Factory {
  private final FullscreenComponent component;

  /**
   * Package-private, so outside this package the adapter is obtained only through the static
   * create.
   */
  FullscreenFactory(FullscreenComponent component) {
    this.component = component;
  }

  public static Provider<FullScreenViewModel.Factory> create(FullscreenComponent component) {
    return InstanceFactory.<FullScreenViewModel.Factory>create(new FullscreenFactory(component));
  }

  @Override public FullScreenViewModel create(FullScreenImageArguments arg) {
    return component.get(arg);
  }
}
