/*
 * Actions the article screen sends to its view model: share, reload after a successful result, or
 * open a tapped product.
 */
package ru.telnelio.wine.features.articles.detail

import app.home.CarouselProduct
import app.ui.base.ResultState

sealed class ArticleDetailAction : ResultState {

    data object OnShareClicked : ArticleDetailAction()
    data object RefreshData : ArticleDetailAction()
    data class OnProductClicked(val productItem: CarouselProduct) : ArticleDetailAction()
}
