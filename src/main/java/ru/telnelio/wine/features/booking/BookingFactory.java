/*
 * Lets code that needs a BookingViewModel.Factory get view models from a BookingComponent; each
 * no-argument create() returns whatever component.get() returns.
 */
package ru.telnelio.wine.features.booking;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import product.statistic.BookingComponent;

public final class BookingFactory implements BookingViewModel.Factory {
  private final BookingComponent component;

  BookingFactory(BookingComponent component) {
    this.component = component;
  }

  /**
   * Wraps a single adapter in a Dagger InstanceFactory, so the Provider yields that same object
   * every time.
   */
  public static Provider<BookingViewModel.Factory> create(BookingComponent component) {
    return InstanceFactory.<BookingViewModel.Factory>create(new BookingFactory(component));
  }

  @Override public BookingViewModel create() {
    return component.get();
  }
}
