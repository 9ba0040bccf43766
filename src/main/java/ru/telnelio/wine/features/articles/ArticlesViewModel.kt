/*
 * A view model for an articles screen that fetches article groups once when created and pages
 * through the articles of one selected category. Every state change passes through mapEvent, which
 * sends ArticlesDataEvent values to reduceAction and ArticlesAction values to reduceUiEvent, and
 * leaves the state unchanged for any other event. The pager reads currentState.categoryId on each
 * fetch, so a category has to be set before paging starts. In init, the pager's item flow is
 * collected and each emission becomes an ItemsLoaded event.
 */
package ru.telnelio.wine.features.articles

import app.articles.ArticlesViewState
import app.articles.toArticle
import app.articles.toArticleGroup
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.PageLoader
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
        val result = articlesRepository.loadArticlesPage(
            currentState.categoryId,
            "20",
            page
        )
        // A failed page is logged and becomes an empty page with totalPageCount 0, so a failure
        // never reaches the pager as an exception.
        when (result) {
            is Result.Failure -> {
                Logger.logError(result.error, "articles page")
                PaginationResult(emptyList(), 0)
            }

            is Result.Success -> {
                val articlesList = result.value
                // TitleChanged is sent on every successful page, with an empty title when the
                // response has no name.
                sendEvent(
                    ArticlesDataEvent.TitleChanged(
                        articlesList.data?.name.orEmpty()
                    )
                )
                // Missing items give an empty list and a missing totalPages counts as 1. Each item
                // is mapped using the static URL from preferences.
                PaginationResult(
                    items = articlesList.data?.items.orEmpty().map { it.toArticle(localRepository.configStaticUrl) },
                    totalPageCount = articlesList.data?.totalPages ?: 1
                )
            }

        }
    })

    init {
        sendEvent(ArticlesDataEvent.LoadingChanged(isLoading = false))
        scope.launch {
            // The groups request runs once for each instance, inside the view model's scope.
            when (val result = articlesRepository.loadArticles()) {
                is Result.Failure -> {
                    Logger.logError(result.error, "article groups")
                    sendEvent(ArticlesDataEvent.LoadingChanged(isLoading = true))
                }

                is Result.Success -> {
                    // When the response data is null, no event is sent and the articles stay at
                    // the default state.
                    result.value.data?.let {
                        sendEvent(ArticlesDataEvent.ArticlesLoaded(it))
                    }
                }

            }
        }
        // Collection is tied to scope, so every list the pager emits replaces allArticles until
        // the scope ends.
        pager.items.onEach {
            sendEvent(ArticlesDataEvent.ItemsLoaded(it))
        }.launchIn(scope)
    }

    private fun reduceAction(action: ArticlesDataEvent): ArticlesViewState {
        return when (action) {
            is ArticlesDataEvent.ArticlesLoaded -> {
                currentState.copy(
                    articles = action.groups.map {
                        it.toArticleGroup(
                            localRepository.configStaticUrl
                        )
                    },
                    isLoaded = true
                )
            }

            is ArticlesDataEvent.ItemsLoaded -> {
                // The whole list from the pager is stored as given, not appended to the existing
                // list.
                currentState.copy(allArticles = action.items, isLoaded = true)
            }

            is ArticlesDataEvent.LoadingChanged -> {
                currentState.copy(isLoaded = action.isLoading)
            }

            is ArticlesDataEvent.QueryChanged -> {
                currentState.copy(categoryId = action.query)
            }

            is ArticlesDataEvent.TitleChanged -> {
                currentState.copy(categoryName = action.title)
            }
        }
    }

    private fun reduceUiEvent(event: ArticlesAction): ArticlesViewState {
        return when (event) {
            is ArticlesAction.OnOpenArticlesList -> {
                // Paging restarts only if currentState.categoryId is non-empty when this check
                // runs. Inside the coroutine, reset runs before index 1 is requested, so the two
                // calls keep their order.
                sendEvent(ArticlesDataEvent.QueryChanged(event.categoryId))
                if (currentState.categoryId.isNotEmpty()) {
                    scope.launch {
                        pager.reset()
                        pager.onIndexVisible(1)
                    }
                }
                // The state is returned unchanged here, because the category change reaches the
                // state through the QueryChanged event.
                currentState
            }

            is ArticlesAction.OnScrolled -> {
                // Scroll positions are ignored while no category is set, for example after
                // OnClearCategories.
                if (currentState.categoryId.isNotEmpty()) {
                    scope.launch {
                        pager.onIndexVisible(event.position)
                    }
                }
                currentState
            }

            is ArticlesAction.OnClearCategories -> {
                // Only the category id and name are cleared. The allArticles and articles lists
                // are kept.
                currentState.copy(categoryId = "", categoryName = "")
            }
        }
    }

    override fun getDefaultState(): ArticlesViewState = ArticlesViewState()

    /**
     * Errors never change the state.
     */
    override fun mapError(event: ErrorState): ArticlesViewState {
        return currentState
    }

    override fun mapEvent(event: ViewEvent): ArticlesViewState {
        return when (event) {
            is ArticlesDataEvent -> reduceAction(event)
            is ArticlesAction -> reduceUiEvent(event)
            else -> currentState
        }
    }

    /**
     * Produces ArticlesViewModel instances with no arguments, so the dependencies have to be
     * supplied by the implementation.
     */
    interface Factory {

        fun create(): ArticlesViewModel
    }

    companion object
}
