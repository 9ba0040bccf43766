/*
 * Bridges ExpressDeliveryComponent to the express delivery view-model factory. The constructor is
 * package-private, so provider is the public way to obtain one, wrapped in an InstanceFactory.
 * create hands the store arguments to the component unchanged.
 */
package ru.telnelio.wine.features.evrenix.details_express_delivery;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import express.ExpressDeliveryComponent;
import express.StoreDetailsExpressArguments;

public final class ExpressDeliveryDetailsFactory
    implements StoreDetailsExpressDeliveryViewModel.Factory {

  private final ExpressDeliveryComponent component;

  ExpressDeliveryDetailsFactory(ExpressDeliveryComponent component) {
    this.component = component;
  }

  public static Provider<StoreDetailsExpressDeliveryViewModel.Factory> provider(ExpressDeliveryComponent component) {
    return InstanceFactory.<StoreDetailsExpressDeliveryViewModel.Factory>create(new ExpressDeliveryDetailsFactory(component));
  }

  @Override
  public StoreDetailsExpressDeliveryViewModel create(StoreDetailsExpressArguments args) {
    return component.create(args);
  }
}
