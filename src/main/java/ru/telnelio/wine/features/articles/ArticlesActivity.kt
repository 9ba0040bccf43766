/*
 * Articles screen that shows either a list of categories or the full article list of a chosen
 * category. User input becomes ArticlesAction events for the view model. Each emitted state
 * reaches renderState, which fills both adapters and picks the visible list by whether categoryId
 * is empty. Tapping an article opens a web page or the detail screen depending on its link. Back
 * first returns from the article list to the categories.
 */
package ru.telnelio.wine.features.articles

import android.app.Activity
import android.net.Uri
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import app.adapter.DelegatesAdapter
import app.articles.ArticlesViewState
import app.articles.articleDelegate
import app.articles.sectionDelegate
import app.catalog.model.ItemDiffCallback
import app.factory.lazyViewModel
import app.ui.base.BaseActivity
import app.ui.base.createIntent
import app.util2.addOnScrollCallbacks
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.viewbinding.viewBinding
import app.web.WebPageParams
import articles.ArticleDetailsArguments
import articles2.ArticleListItem
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityArticlesBinding
import ru.telnelio.wine.features.articles.detail.ArticleDetailActivity
import ru.telnelio.wine.features.web.WebActivity

class ArticlesActivity : BaseActivity<Any>(R.layout.activity_articles) {

    private val binding: ActivityArticlesBinding by viewBinding(ActivityBindingFactory())

    /**
     * Built through provideViewModel, which reaches the factory via the Application's
     * ConfigProvider component.
     */
    override val viewModel: ArticlesViewModel by lazyViewModel { provideViewModel() }

    private val categoriesAdapter: DelegatesAdapter by lazy {
        createCategoriesAdapter()
    }

    private val articlesAdapter: DelegatesAdapter by lazy {
        createArticlesAdapter()
    }

    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
            setHomeAsUpIndicator(R.drawable.ic_back_arrow)
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.apply {
            items.adapter = categoriesAdapter
            allItems.adapter = articlesAdapter
            // Each scroll position reported by the list is forwarded as OnScrolled, leaving any
            // reaction to the view model.
            allItems.addOnScrollCallbacks({ position ->
                viewModel.handleEvent(ArticlesAction.OnScrolled(position))
            })
        }
    }

    override fun getSnackbarAnchor(): CoordinatorLayout {
        return binding.root
    }

    override fun onState(state: Any) {
        // The state must be an ArticlesViewState; any other type throws ClassCastException here.
        renderState(state as ArticlesViewState)
    }

    private fun createArticlesAdapter(): DelegatesAdapter {
        return DelegatesAdapter(
            ItemDiffCallback,
            articleDelegate {
                openArticleFromList(it)
            }
        )
    }

    private fun openArticleFromList(item: ArticleListItem) {
        // Links starting with http open in WebActivity. Other links are treated as paths whose
        // last segment is the article id, so "/articles/red-wines" opens detail id "red-wines". A
        // link with no path segment gives null, and nothing opens.
        if (item.link.startsWith("http")){
            startActivity(
                createIntent(this, WebActivity::class.java, WebPageParams(item.link, true))
            )
        } else {
            Uri.parse(item.link).lastPathSegment?.let {
                openArticleDetail(it, item.name)
            }
        }
    }

    private fun createCategoriesAdapter(): DelegatesAdapter {
        // The section delegate takes two callbacks. A category id tap becomes OnOpenArticlesList,
        // and an article tap uses the same link routing as the full list.
        return DelegatesAdapter(
            ItemDiffCallback,
            sectionDelegate(
                { id ->
                    viewModel.handleEvent(ArticlesAction.OnOpenArticlesList(id))
                },
                {
                    openArticleFromItem(it)
                }
            )
        )
    }

    private fun openArticleFromItem(item: ArticleListItem) {
        if (item.link.startsWith("http")){
            startActivity(
                createIntent(this, WebActivity::class.java, WebPageParams(item.link, true))
            )
        } else {
            Uri.parse(item.link).lastPathSegment?.let {
                openArticleDetail(it, item.name)
            }
        }
    }

    private fun openArticleDetail(id: String, name: String) {
        startActivity(
            createIntent(this,
                ArticleDetailActivity::class.java,
                ArticleDetailsArguments(id, name)
            )
        )
    }

    fun renderState(viewState: ArticlesViewState) {
        binding.apply {
            // The status view stays visible until isLoaded is true. The categories list shows only
            // while categoryId is empty and the article layout only when it is not, so exactly one
            // of them is visible.
            subtitleText.setText(viewState.categoryNameRes)
            statusInclude.root.isVisible = !viewState.isLoaded
            categoriesAdapter.items = viewState.articles
            articlesAdapter.items = viewState.allArticles
            counterText.text = viewState.categoryName
            items.isVisible = viewState.categoryId.isEmpty()
            layoutAllArticles.isVisible = viewState.categoryId.isNotEmpty()
        }
    }

    override fun onBackPressed() {
        // While a category's list is visible, back clears the category instead of closing the
        // screen. The categories return once the view model emits a state with an empty
        // categoryId.
        if (binding.layoutAllArticles.isVisible) {
            viewModel.handleEvent(ArticlesAction.OnClearCategories)
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        /**
         * Resolves the view model from the Application-level component that getConfig builds.
         */
        private fun Activity.provideViewModel(): ArticlesViewModel {
            // Requires the Application to implement ConfigProvider, or the cast throws.
            return (application as ConfigProvider)
                .getConfig()
                .appComponent
                .articlesViewModelFactory().create()
        }

    }

    class ActivityBindingFactory : (Activity) -> ActivityArticlesBinding {

        /**
         * Binds to the activity's root content view, so it works only after the activity's layout
         * has been inflated.
         */
        override fun invoke(activity: Activity) = ActivityArticlesBinding.bind(findRootView(activity))
    }
}
