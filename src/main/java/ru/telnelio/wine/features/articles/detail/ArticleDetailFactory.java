/*
 * Bridges an ArticleDetailComponent to ArticleDetailViewModel.Factory by passing the arguments
 * given to create straight to component.get and returning its result.
 */
package ru.telnelio.wine.features.articles.detail;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import articles.ArticleDetailComponent;
import articles.ArticleDetailsArguments;

public final class ArticleDetailFactory implements ArticleDetailViewModel.Factory {
  private final ArticleDetailComponent component;

  ArticleDetailFactory(ArticleDetailComponent component) {
    this.component = component;
  }

  /**
   * The constructor is package-private, so code elsewhere gets the adapter only through this
   * method; the Dagger InstanceFactory hands back that one fixed adapter.
   */
  public static Provider<ArticleDetailViewModel.Factory> create(ArticleDetailComponent component) {
    return InstanceFactory.<ArticleDetailViewModel.Factory>create(new ArticleDetailFactory(component));
  }

  @Override public ArticleDetailViewModel create(ArticleDetailsArguments arg) {
    return component.get(arg);
  }
}
