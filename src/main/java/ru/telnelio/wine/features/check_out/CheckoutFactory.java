/*
 * Adapts a CheckoutComponent to CheckOutViewModel.Factory: each create() forwards to
 * component.get(), and the static create publishes one such adapter through a Dagger Provider.
 */
package ru.telnelio.wine.features.check_out;

import app.basket.ui.CheckoutComponent;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CheckoutFactory implements CheckOutViewModel.Factory {
  private final CheckoutComponent component;

  /**
   * Package-private, so code in other packages obtains instances only through the static create.
   */
  CheckoutFactory(CheckoutComponent component) {
    this.component = component;
  }

  public static Provider<CheckOutViewModel.Factory> create(CheckoutComponent component) {
    return InstanceFactory.<CheckOutViewModel.Factory>create(new CheckoutFactory(component));
  }

  @Override public CheckOutViewModel create() {
    return component.get();
  }
}
