/*
 * Adapts a LoyaltyComponent to LoyaltyViewModel.Factory by forwarding the LoyaltyCardArguments
 * given to create to component.get and returning the LoyaltyViewModel it gives back.
 */
package ru.telnelio.wine.features.loyalty;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.loyalty.data.LoyaltyCardArguments;
import app.loyalty.data.LoyaltyComponent;

public final class LoyaltyFactory implements LoyaltyViewModel.Factory {
  private final LoyaltyComponent component;

  LoyaltyFactory(LoyaltyComponent component) {
    this.component = component;
  }

  /**
   * The Dagger InstanceFactory keeps the one adapter built here and returns it from each get().
   */
  public static Provider<LoyaltyViewModel.Factory> create(LoyaltyComponent component) {
    return InstanceFactory.<LoyaltyViewModel.Factory>create(new LoyaltyFactory(component));
  }

  @Override public LoyaltyViewModel create(LoyaltyCardArguments arg) {
    return component.get(arg);
  }
}
