/*
 * Adapts YouPurchasesComponent to the purchases view-model factory: provider wraps a new factory
 * in an InstanceFactory, whose get returns that one object each time, and create takes no
 * arguments.
 */
package ru.telnelio.wine.features.you_purchases;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import purchases.YouPurchasesComponent;

public final class YouPurchasesFactory implements YouPurchasesViewModel.Factory {

  private final YouPurchasesComponent component;

  YouPurchasesFactory(YouPurchasesComponent component) {
    this.component = component;
  }

  public static Provider<YouPurchasesViewModel.Factory> provider(YouPurchasesComponent component) {
    return InstanceFactory.<YouPurchasesViewModel.Factory>create(new YouPurchasesFactory(component));
  }

  /**
   * Each call asks the component again, with no caching here.
   */
  @Override
  public YouPurchasesViewModel create() {
    return component.create();
  }
}
