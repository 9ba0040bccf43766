/*
 * Exposes an OrderListComponent as OrdersContainerViewModel.Factory: create() takes no arguments
 * and returns component.get(), and the static create publishes one adapter through a Dagger
 * Provider.
 */
package ru.telnelio.wine.features.orders.list_container;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.orders2.OrderListComponent;

public final class OrderListFactory implements OrdersContainerViewModel.Factory {
  private final OrderListComponent component;

  /**
   * Package-private, so code outside this package goes through the static create.
   */
  OrderListFactory(OrderListComponent component) {
    this.component = component;
  }

  public static Provider<OrdersContainerViewModel.Factory> create(OrderListComponent component) {
    return InstanceFactory.<OrdersContainerViewModel.Factory>create(new OrderListFactory(component));
  }

  @Override public OrdersContainerViewModel create() {
    return component.get();
  }
}
