/*
 * Turns PromoComponent into a PromoViewModelFactory: provider wraps one new factory in an
 * InstanceFactory for injection, and every create call delegates to component.create with the
 * promo card arguments, adding no logic of its own.
 */
package ru.telnelio.wine.features.promo;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import app.promo2.PromoCardArguments;
import promo.PromoComponent;

public final class PromoFactory implements PromoViewModel.PromoViewModelFactory {

  private final PromoComponent component;

  PromoFactory(PromoComponent component) {
    this.component = component;
  }

  public static Provider<PromoViewModel.PromoViewModelFactory> provider(PromoComponent component) {
    return InstanceFactory.<PromoViewModel.PromoViewModelFactory>create(new PromoFactory(component));
  }

  @Override
  public PromoViewModel create(PromoCardArguments args) {
    return component.create(args);
  }
}
