/*
 * User actions the articles screen sends to its view model: leave the chosen category, open one
 * category's list, or report a scroll position.
 */
package ru.telnelio.wine.features.articles

import app.ui.base.ResultState

sealed class ArticlesAction : ResultState {

    data object OnClearCategories : ArticlesAction()

    data class OnOpenArticlesList(val categoryId: String) : ArticlesAction()

    data class OnScrolled(val position: Int) : ArticlesAction()
}
