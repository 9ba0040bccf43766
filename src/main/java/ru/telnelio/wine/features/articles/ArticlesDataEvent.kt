package ru.telnelio.wine.features.articles

import app.catalog.model.ListItem
import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.articles.ResponseArticlesApi

/**
 * What the articles view model loads: the category groups, the pages of one category, and its
 * loading flag, query and title.
 */
sealed class ArticlesDataEvent : ContentState {
    data class ArticlesLoaded(val groups: List<ResponseArticlesApi>) : ArticlesDataEvent()
    data class ItemsLoaded(val items: List<ListItem>) : ArticlesDataEvent()
    data class LoadingChanged(val isLoading: Boolean) : ArticlesDataEvent()
    data class QueryChanged(val query: String) : ArticlesDataEvent()
    data class TitleChanged(val title: String) : ArticlesDataEvent()
}
