/*
 * Hosts the articles section in one activity and swaps the content container between the main
 * articles view and a per-category list, setting the toolbar title for each. onCreate asks the
 * presenter to openArticles only when the isArticles extra is true. showArticles is the
 * ArticlesView callback that installs ArticlesFragment. Back presses return to the main articles
 * view while the current content is an OnBackPressedFragment; otherwise the activity handles back
 * normally.
 */
package ru.telnelio.wine.ui.activity

import common.OnBackPressedFragment
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.os.Bundle
import base.BaseMvpToolbarActivity
import ids.ViewIds
import di.ActivityComponent
import provider.PresenterProvider
import ru.telnelio.wine.R
import articles.ArticlesPresenter
import articles.ArticlesView
import fragments.AllArticlesFragment
import fragments.ArticlesFragment
import javax.inject.Inject

class ArticlesActivity : BaseMvpToolbarActivity<ArticlesView, ArticlesPresenter>(), ArticlesView {

    companion object;

    @Inject
    lateinit var articlesActivityPresenter: ArticlesPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<ArticlesPresenter>

    override fun getCoordinatorLayout(): CoordinatorLayout = findViewById(ViewIds.coordinator)

    override fun showArticles() {
        setToolbarTitle(getString(R.string.articles))
        val articlesFragment = ArticlesFragment.newInstance()
        supportFragmentManager
                .q()
                .t(R.id.content, articlesFragment, "Articles")
                .i()
    }

    /**
     * The base toolbar activity is given R.id.overview as its container, while the fragments here
     * are placed in R.id.content.
     */
    override fun getContentContainerId() = R.id.overview

    override fun injectComponent(mvpComponent: ActivityComponent) {
        mvpComponent.inject(this)
    }

    override fun providePresenter() = articlesActivityPresenter

    fun getPresenterInstance(): ArticlesPresenter = presenterProvider.get()

    fun showAllArticles(categoryId: String) {
        setToolbarTitle(getString(R.string.all_articles))
        val allArticlesFragment = AllArticlesFragment.newInstance(categoryId)
        supportFragmentManager
                .q()
                .t(R.id.content, allArticlesFragment, "allArticles")
                .i()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.k0(R.id.content) is OnBackPressedFragment) {
            showArticles()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_articles)
        // When the extra is absent or false, nothing is loaded here.
        if (intent.getBooleanExtra("isArticles", false)) {
            articlesActivityPresenter.openArticles()
        }
    }
}
