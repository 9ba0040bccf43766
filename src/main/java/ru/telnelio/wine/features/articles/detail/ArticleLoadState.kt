/*
 * Error state wrapping the Throwable of a failed article load.
 */
package ru.telnelio.wine.features.articles.detail

import app.ui.base.ErrorState

sealed class ArticleLoadState : ErrorState {

    data class OnArticleLoadError(override val error: Throwable) : ArticleLoadState()
}
