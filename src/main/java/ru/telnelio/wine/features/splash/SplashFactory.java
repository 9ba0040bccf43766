/*
 * Adapts SplashComponent to SplashViewModelFactory: provider wraps a new factory in an
 * InstanceFactory for injection, and create takes no arguments and returns whatever
 * component.create builds for the splash screen.
 */
package ru.telnelio.wine.features.splash;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import splash.SplashComponent;

public final class SplashFactory implements SplashViewModel.SplashViewModelFactory {

  private final SplashComponent component;

  SplashFactory(SplashComponent component) {
    this.component = component;
  }

  public static Provider<SplashViewModel.SplashViewModelFactory> provider(SplashComponent component) {
    return InstanceFactory.<SplashViewModel.SplashViewModelFactory>create(new SplashFactory(component));
  }

  @Override
  public SplashViewModel create() {
    return component.create();
  }
}
