package ru.telnelio.wine.features.articles

import app.articles.ArticlesViewState
import articles.toArticle
import articles.toArticleGroup
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import base.PageLoader
import app.ui.base.PaginationResult
import app.ui.base.ViewEvent
import app.article.data.ArticleRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.local.AppPreferences
import app.logging.Logger
import app.result.Result

class ArticlesViewModel(
    override var localRepository: AppPreferences,
    private val articlesRepository: ArticleRepository
) : BaseViewModel<ArticlesViewState>() {

    // Loads article pages of the currently selected category
    private val pager = PageLoader({ page ->
        val result = articlesRepository.fetchArticles(
            slug = currentState.categoryId,
            minTime = "20",
            page = page
        )
        when (result) {
            is Result.Failure -> {
                Logger.logError(result.exceptionOrNull)
                // A failed fetch yields an empty page with zero total pages instead of throwing,
                // so the pager keeps running.
                PaginationResult(emptyList(), 0)
            }

            is Result.Success -> {
                val articlesList = result.response
                // Sent on every successful page, so the title follows the category of the last
                // loaded page; a missing name becomes an empty title.
                sendEvent(
                    ArticlesAction.TitleChanged(
                        articlesList.data?.name.orEmpty()
                    )
                )
                PaginationResult(
                    items = articlesList.data?.items.orEmpty(),
                    totalPages = articlesList.data?.totalPages ?: 1
                )
            }

        }
    })

    init {
        sendEvent(ArticlesAction.LoadingChanged(isLoading = false))
        scope.launch {
            when (val result = articlesRepository.fetchArticleGroups()) {
                is Result.Failure -> {
                    Logger.logException(result.exceptionOrNull)
                    sendEvent(ArticlesAction.LoadingChanged(isLoading = true))
                }

                is Result.Success -> {
                    // Null data sends nothing, so isLoaded keeps the value set before the fetch.
                    result.response.data?.let {
                        sendEvent(ArticlesAction.ArticlesLoaded(it))
                    }
                }

            }
        }
        pager.items.onEach {
            sendEvent(ArticlesAction.ItemsLoaded(it))
        }.launchIn(scope)
    }

    private fun reduceAction(action: ArticlesAction): ArticlesViewState {
        return when (action) {
            is ArticlesAction.ArticlesLoaded -> {
                currentState.copy(
                    articles = action.groups.map {
                        toArticleGroup(
                            it,
                            localRepository.configStaticUrl
                        )
                    },
                    isLoaded = true
                )
            }

            is ArticlesAction.ItemsLoaded -> {
                // Replaces the whole list with what the pager emits and does not append to it.
                currentState.copy(allArticles =
                    action.items.map {
                        toArticle(
                            it,
                            localRepository.configStaticUrl
                        )
                    }, isLoaded = true)
            }

            is ArticlesAction.LoadingChanged -> {
                currentState.copy(isLoaded = action.isLoading)
            }

            is ArticlesAction.QueryChanged -> {
                currentState.copy(categoryId = action.query)
            }

            is ArticlesAction.TitleChanged -> {
                currentState.copy(categoryName = action.title)
            }
        }
    }

    private fun reduceUiEvent(event: ArticlesEvent): ArticlesViewState {
        return when (event) {
            is ArticlesEvent.OpenArticlesList -> {
                sendEvent(ArticlesAction.QueryChanged(event.categoryId))
                if (currentState.categoryId.isNotEmpty()) {
                    scope.launch {
                        // Reset first so pages from the previous category are dropped, then load
                        // from index 1.
                        pager.reset()
                        pager.onIndexVisible(1)
                    }
                }
                currentState
            }

            is ArticlesEvent.Scrolled -> {
                // Scrolling does nothing until a category is selected, including after
                // ClearCategories.
                if (currentState.categoryId.isNotEmpty()) {
                    scope.launch {
                        pager.onIndexVisible(event.position)
                    }
                }
                currentState
            }

            is ArticlesEvent.ClearCategories -> {
                // Clears both fields together so the title never outlives its category.
                currentState.copy(categoryId = "", categoryName = "")
            }
        }
    }

    override fun getDefaultState(): ArticlesViewState = ArticlesViewState()

    override fun errorReducer(event: ErrorState): ArticlesViewState {
        return currentState
    }

    /**
     * Any other event leaves the state unchanged.
     */
    override fun reduceEvent(event: ViewEvent): ArticlesViewState {
        return when (event) {
            is ArticlesAction -> reduceAction(event)
            is ArticlesEvent -> reduceUiEvent(event)
            else -> currentState
        }
    }

    interface Factory {

        fun create(): ArticlesViewModel
    }

    companion object
}
