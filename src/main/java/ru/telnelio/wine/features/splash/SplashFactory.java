package ru.telnelio.wine.features.splash;

import app.inject.c_2;
import app.inject.e_2;
import splash.SplashComponent;

/**
 * Holds only the component; create takes no arguments and forwards to it.
 */
public final class SplashFactory implements SplashViewModel.SplashViewModelFactory {

  private final SplashComponent component;

  SplashFactory(SplashComponent component) {
    this.component = component;
  }

  public static e_2 provider(SplashComponent component) {
    return c_2.a(new SplashFactory(component));
  }

  @Override
  public SplashViewModel create() {
    return component.create();
  }
}
