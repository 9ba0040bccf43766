/*
 * Turns a TastingDetailComponentFactory into a TastingDetailViewModel.Factory: create passes the
 * TastingDetailArguments to component.buildPresenter and returns that call's result as the
 * TastingDetailViewModel.
 */
package ru.telnelio.wine.features.coursesandtastings.tastingdetail;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.tasting.detail.TastingDetailArguments;
import app.tasting.detail.TastingDetailComponentFactory;

public final class TastingDetailFactory implements TastingDetailViewModel.Factory {
  private final TastingDetailComponentFactory component;

  TastingDetailFactory(TastingDetailComponentFactory component) {
    this.component = component;
  }

  /**
   * The Dagger InstanceFactory wraps one adapter, so every consumer of the Provider shares it and,
   * through it, the same component.
   */
  public static Provider<TastingDetailViewModel.Factory> create(TastingDetailComponentFactory component) {
    return InstanceFactory.<TastingDetailViewModel.Factory>create(new TastingDetailFactory(component));
  }

  @Override public TastingDetailViewModel create(TastingDetailArguments arg) {
    return component.buildPresenter(arg);
  }
}
