/*
 * Adapts an ArticlesComponent to ArticlesViewModel.Factory: the static create wraps one adapter in
 * a Dagger Provider, and every create() call is forwarded to component.get().
 */
package ru.telnelio.wine.features.articles;

import app.articles.ArticlesComponent;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ArticlesFactory implements ArticlesViewModel.Factory {
  private final ArticlesComponent component;

  ArticlesFactory(ArticlesComponent component) {
    this.component = component;
  }

  /**
   * The Provider returns this same adapter on each get().
   */
  public static Provider<ArticlesViewModel.Factory> create(ArticlesComponent component) {
    return InstanceFactory.<ArticlesViewModel.Factory>create(new ArticlesFactory(component));
  }

  @Override public ArticlesViewModel create() {
    return component.get();
  }
}
