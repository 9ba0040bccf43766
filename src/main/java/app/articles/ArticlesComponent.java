package app.articles;

import ru.telnelio.wine.features.articles.ArticlesViewModel;

/**
 * Builds the articles view model; ArticlesFactory hands each get() out as one view model.
 */
public interface ArticlesComponent {
  ArticlesViewModel get();
}
