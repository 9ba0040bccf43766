package ru.telnelio.wine.features.catalog.feed_cash_back;

import app.feed.FeedCashBackComponent;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Same view model holder contract as ArticlesFactory, but backed by the feed cash-back component
 * instead.
 */
public final class FeedCashBackFactory implements FeedCashBackViewModel.ViewModelHolder {
  private final FeedCashBackComponent component;

  FeedCashBackFactory(FeedCashBackComponent component) {
    this.component = component;
  }

  public static Provider<FeedCashBackViewModel.ViewModelHolder> create(FeedCashBackComponent component) {
    return InstanceFactory.<FeedCashBackViewModel.ViewModelHolder>create(new FeedCashBackFactory(component));
  }

  @Override public FeedCashBackViewModel create() {
    return component.get();
  }
}
