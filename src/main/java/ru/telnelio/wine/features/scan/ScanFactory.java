package ru.telnelio.wine.features.scan;

import app.inject.c_2;
import app.inject.e_2;
import scanner.ScanComponent;

/**
 * Takes no arguments; each create call asks the component for a view model.
 */
public final class ScanFactory implements ScanViewModel.Factory {

  private final ScanComponent component;

  ScanFactory(ScanComponent component) {
    this.component = component;
  }

  public static e_2 provider(ScanComponent component) {
    return c_2.a(new ScanFactory(component));
  }

  @Override
  public ScanViewModel create() {
    return component.create();
  }
}
