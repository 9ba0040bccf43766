/*
 * Implements LoyaltyInfoViewModel.LoyaltyInfoViewModelSource over a LoyaltyInfoComponent, where
 * getProvidedViewModel() takes no arguments and returns component.get().
 */
package ru.telnelio.wine.features.loyalty.info;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import loyalty.LoyaltyInfoComponent;

public final class LoyaltyInfoFactory implements LoyaltyInfoViewModel.LoyaltyInfoViewModelSource {
  private final LoyaltyInfoComponent component;

  LoyaltyInfoFactory(LoyaltyInfoComponent component) {
    this.component = component;
  }

  /**
   * Wraps one adapter in a Dagger Provider that hands out that same object on each get(); because
   * the constructor is package-private, this is the public entry point.
   */
  public static Provider<LoyaltyInfoViewModel.LoyaltyInfoViewModelSource> create(LoyaltyInfoComponent component) {
    return InstanceFactory.<LoyaltyInfoViewModel.LoyaltyInfoViewModelSource>create(new LoyaltyInfoFactory(component));
  }

  @Override public LoyaltyInfoViewModel getProvidedViewModel() {
    return component.get();
  }
}
