package ru.telnelio.wine.features.catalog.product_list.filters;

import app.catalog.filter.ProductFilterComponent;
import app.catalog.filter.ProductFilterParams;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ProductFilterFactory implements FiltersViewModel.Factory {
  private final ProductFilterComponent component;

  ProductFilterFactory(ProductFilterComponent component) {
    this.component = component;
  }

  /**
   * The provider always hands out this single factory instance.
   */
  public static Provider<FiltersViewModel.Factory> create(ProductFilterComponent component) {
    return InstanceFactory.<FiltersViewModel.Factory>create(new ProductFilterFactory(component));
  }

  /**
   * Params go to the component unchanged; a null arg is not rejected here.
   */
  @Override public FiltersViewModel create(ProductFilterParams arg) {
    return component.get(arg);
  }
}
