/*
 * Adapts an OnBoardingComponent to OnBoardingViewModel.Factory: getViewModel() forwards to
 * component.get(), and the static create wraps one adapter in a Dagger Provider.
 */
package ru.telnelio.wine.features.on_boarding;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import onboarding.OnBoardingComponent;

public final class OnBoardingFactory implements OnBoardingViewModel.Factory {
  private final OnBoardingComponent component;

  /**
   * Package-private, leaving the static create as the only way to obtain an adapter from outside
   * this package.
   */
  OnBoardingFactory(OnBoardingComponent component) {
    this.component = component;
  }

  public static Provider<OnBoardingViewModel.Factory> create(OnBoardingComponent component) {
    return InstanceFactory.<OnBoardingViewModel.Factory>create(new OnBoardingFactory(component));
  }

  @Override public OnBoardingViewModel getViewModel() {
    return component.get();
  }
}
