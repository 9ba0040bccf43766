package ru.telnelio.wine.features.promo;

import app.inject.c_2;
import app.inject.e_2;
import app.promo2.PromoCardArguments;
import promo.PromoComponent;

/**
 * Stateless adapter: each create call goes straight to the component, which builds the view model.
 */
public final class PromoFactory implements PromoViewModel.PromoViewModelFactory {

  private final PromoComponent component;

  PromoFactory(PromoComponent component) {
    this.component = component;
  }

  public static e_2 provider(PromoComponent component) {
    return c_2.a(new PromoFactory(component));
  }

  @Override
  public PromoViewModel create(PromoCardArguments args) {
    return component.create(args);
  }
}
