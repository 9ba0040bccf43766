/*
 * Connects a ProductFilterComponent to FiltersViewModel.FiltersViewModelFactory: the filter screen
 * argument given to create is passed as-is to component.get, which produces the FiltersViewModel
 * that is returned.
 */
package ru.telnelio.wine.features.catalog.product_list.filters;

import app.catalog.filter.ProductFilterComponent;
import filters.FilterFullScreenListScreenArgument;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ProductFilterFactory implements FiltersViewModel.FiltersViewModelFactory {
  private final ProductFilterComponent component;

  ProductFilterFactory(ProductFilterComponent component) {
    this.component = component;
  }

  /**
   * The Dagger InstanceFactory holds the single adapter created here and returns it from every
   * get().
   */
  public static Provider<FiltersViewModel.FiltersViewModelFactory> create(ProductFilterComponent component) {
    return InstanceFactory.<FiltersViewModel.FiltersViewModelFactory>create(new ProductFilterFactory(component));
  }

  @Override public FiltersViewModel create(FilterFullScreenListScreenArgument arg) {
    return component.get(arg);
  }
}
