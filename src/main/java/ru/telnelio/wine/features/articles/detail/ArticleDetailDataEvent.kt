/*
 * Results handed to the article screen's view model: the article, cart contents and count, unread
 * message count, initial data, favorite IDs, and loading start and end. Because the class is
 * sealed, a when over it can cover every case.
 */
package ru.telnelio.wine.features.articles.detail

import app.ui.base.ContentState
import app.user.InitialDataEntity
import cart.remote.CartSmall
import ru.telnelio.wine.service.repository.entities.api.articles.ResponseArticleApi

/**
 * Data the article view model receives from its repositories and maps into state.
 */
sealed class ArticleDetailDataEvent : ContentState {
    data class ArticleLoaded(val article: ResponseArticleApi) : ArticleDetailDataEvent()
    data class ProductsInCardLoaded(val products: List<CartSmall>) : ArticleDetailDataEvent()
    data class UnreadMessagesCount(val count: Int) : ArticleDetailDataEvent()
    data class CartCount(val count: Int) : ArticleDetailDataEvent()
    /**
     * Data objects carry no payload; they only mark that loading has ended or started.
     */
    data object LoadingFinished : ArticleDetailDataEvent()
    data object LoadingStarted : ArticleDetailDataEvent()
    data class InitialDataLoaded(val data: InitialDataEntity) : ArticleDetailDataEvent()
    data class FavoritesLoaded(val ids: List<Long>) : ArticleDetailDataEvent()
}
