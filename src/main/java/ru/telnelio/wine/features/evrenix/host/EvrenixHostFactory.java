package ru.telnelio.wine.features.evrenix.host;

import app.inject.c_2;
import app.inject.e_2;
import app.mapscreen.ScreenArguments;
import shopshost.EvreNixHostComponent;

/**
 * Screen arguments reach the component untouched; the factory holds no other state, so calls
 * differ only by their arguments.
 */
public final class EvrenixHostFactory implements EvreNixHostViewModel.Factory {

  private final EvreNixHostComponent component;

  EvrenixHostFactory(EvreNixHostComponent component) {
    this.component = component;
  }

  public static e_2 provider(EvreNixHostComponent component) {
    return c_2.a(new EvrenixHostFactory(component));
  }

  @Override
  public EvreNixHostViewModel create(ScreenArguments args) {
    return component.create(args);
  }
}
