package ru.telnelio.wine.features.you_purchases;

import app.inject.c_2;
import app.inject.e_2;
import purchases.YouPurchasesComponent;

public final class YouPurchasesFactory implements YouPurchasesViewModel.ViewModelHost {

  private final YouPurchasesComponent component;

  YouPurchasesFactory(YouPurchasesComponent component) {
    this.component = component;
  }

  public static e_2 provider(YouPurchasesComponent component) {
    return c_2.a(new YouPurchasesFactory(component));
  }

  /**
   * Reached through get rather than create; each call asks the component again, with no caching
   * here.
   */
  @Override
  public YouPurchasesViewModel get() {
    return component.create();
  }
}
