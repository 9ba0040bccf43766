/*
 * One-off events for the article screen: open a product by id, open login, or share a title and
 * URL.
 */
package ru.telnelio.wine.features.articles.detail

import app.ui.base.UiEvent

sealed class ArticleDetailEvent : UiEvent {

    data class ShowProduct(val id: Long) : ArticleDetailEvent()
    data class ShareProduct(val title: String, val url: String) : ArticleDetailEvent()
    data object ShowAuth : ArticleDetailEvent()
}
