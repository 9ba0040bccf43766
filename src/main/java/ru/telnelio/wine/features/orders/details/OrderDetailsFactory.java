/*
 * Implements OrderDetailsViewModel.Factory over OrderDetailsFactory_OrderDetailComponent: the
 * OrderDetailScreenArgument given to create is passed to component.build, and that call's result
 * is returned unchanged.
 */
package ru.telnelio.wine.features.orders.details;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.orderdetails.OrderDetailScreenArgument;
import app.orderdetails.OrderDetailsFactory_OrderDetailComponent;

public final class OrderDetailsFactory implements OrderDetailsViewModel.Factory {
  private final OrderDetailsFactory_OrderDetailComponent component;

  OrderDetailsFactory(OrderDetailsFactory_OrderDetailComponent component) {
    this.component = component;
  }

  /**
   * The Dagger InstanceFactory holds the one adapter built here; every get() on the returned
   * Provider yields it, so consumers share one component.
   */
  public static Provider<OrderDetailsViewModel.Factory> create(OrderDetailsFactory_OrderDetailComponent component) {
    return InstanceFactory.<OrderDetailsViewModel.Factory>create(new OrderDetailsFactory(component));
  }

  @Override public OrderDetailsViewModel create(OrderDetailScreenArgument arg) {
    return component.build(arg);
  }
}
