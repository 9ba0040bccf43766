package articles;

import ru.telnelio.wine.features.articles.detail.ArticleDetailViewModel;

/**
 * Builds the article view model for the given article.
 */
public interface ArticleDetailComponent {
  ArticleDetailViewModel get(ArticleDetailsArguments arguments);
}
