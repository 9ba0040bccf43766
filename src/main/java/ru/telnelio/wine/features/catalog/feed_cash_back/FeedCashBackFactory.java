package ru.telnelio.wine.features.catalog.feed_cash_back;

import app.feed.FeedCashBackComponent;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Same FilterState.Factory contract as ArticlesFactory, but backed by the feed cash-back component
 * instead.
 */
public final class FeedCashBackFactory implements FilterState.Factory {
  private final FeedCashBackComponent component;

  FeedCashBackFactory(FeedCashBackComponent component) {
    this.component = component;
  }

  public static Provider<FilterState.Factory> create(FeedCashBackComponent component) {
    return InstanceFactory.<FilterState.Factory>create(new FeedCashBackFactory(component));
  }

  @Override public FilterState get() {
    return component.get();
  }
}
