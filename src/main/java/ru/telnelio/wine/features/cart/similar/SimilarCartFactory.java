/*
 * Implements SimilarViewModel.SimilarViewModelProvider over a SimilarCartComponent, where
 * getViewModel() forwards to component.get().
 */
package ru.telnelio.wine.features.cart.similar;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import ui.similar.SimilarCartComponent;

public final class SimilarCartFactory implements SimilarViewModel.SimilarViewModelProvider {
  private final SimilarCartComponent component;

  SimilarCartFactory(SimilarCartComponent component) {
    this.component = component;
  }

  /**
   * The constructor is package-private, so this is the public way to get an instance; the returned
   * Dagger Provider always supplies the one adapter built here.
   */
  public static Provider<SimilarViewModel.SimilarViewModelProvider> create(SimilarCartComponent component) {
    return InstanceFactory.<SimilarViewModel.SimilarViewModelProvider>create(new SimilarCartFactory(component));
  }

  @Override public SimilarViewModel getViewModel() {
    return component.get();
  }
}
