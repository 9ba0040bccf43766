/*
 * Supplies ScanViewModel instances that need no arguments: provider wraps a new factory in an
 * InstanceFactory, and each create call asks ScanComponent for a view model.
 */
package ru.telnelio.wine.features.scan;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import scanner.ScanComponent;

public final class ScanFactory implements ScanViewModel.Factory {

  private final ScanComponent component;

  ScanFactory(ScanComponent component) {
    this.component = component;
  }

  public static Provider<ScanViewModel.Factory> provider(ScanComponent component) {
    return InstanceFactory.<ScanViewModel.Factory>create(new ScanFactory(component));
  }

  @Override
  public ScanViewModel create() {
    return component.create();
  }
}
