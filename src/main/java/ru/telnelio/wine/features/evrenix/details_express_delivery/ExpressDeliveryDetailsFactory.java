package ru.telnelio.wine.features.evrenix.details_express_delivery;

import app.inject.c_2;
import app.inject.e_2;
import express.ExpressDeliveryComponent;
import express.StoreDetailsExpressArguments;

/**
 * The component is the only state; each create passes the store arguments through unchanged and
 * returns what the component builds.
 */
public final class ExpressDeliveryDetailsFactory
    implements StoreDetailsExpressDeliveryViewModel.Factory {

  private final ExpressDeliveryComponent component;

  ExpressDeliveryDetailsFactory(ExpressDeliveryComponent component) {
    this.component = component;
  }

  public static e_2 provider(ExpressDeliveryComponent component) {
    return c_2.a(new ExpressDeliveryDetailsFactory(component));
  }

  @Override
  public StoreDetailsExpressDeliveryViewModel create(StoreDetailsExpressArguments args) {
    return component.create(args);
  }
}
