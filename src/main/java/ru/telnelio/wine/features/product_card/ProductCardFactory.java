/*
 * Adapts a ProductCardModule, held in a field named component, to ProductCardViewModel.Factory:
 * create passes the ProductCardArguments to component.build and returns the ProductCardViewModel
 * it yields.
 */
package ru.telnelio.wine.features.product_card;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.product4.ProductCardArguments;
import app.product4.ProductCardModule;

public final class ProductCardFactory implements ProductCardViewModel.Factory {
  private final ProductCardModule component;

  ProductCardFactory(ProductCardModule component) {
    this.component = component;
  }

  /**
   * Dagger's InstanceFactory wraps the single adapter and returns it from each get().
   */
  public static Provider<ProductCardViewModel.Factory> create(ProductCardModule component) {
    return InstanceFactory.<ProductCardViewModel.Factory>create(new ProductCardFactory(component));
  }

  @Override public ProductCardViewModel create(ProductCardArguments arg) {
    return component.build(arg);
  }
}
