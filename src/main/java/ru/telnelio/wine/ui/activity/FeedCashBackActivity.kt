/*
 * Shows the cashback promo list with a search action that has live suggestions. onCreate places a
 * PromoListFragment set up with a CashBack-state FilterOptionGroup, plus a SuggestsFragment that
 * is only visible while the search field is expanded. Typed text goes to the presenter's
 * onQueryChanged, and keyboard submission goes to onSearchSubmitted, with the presenter's hint
 * used when the field is empty. Both the presenter-driven openSearch and direct submission open
 * the product-list deep link with the query URI-encoded as search_query and title. Expanding
 * search shows the suggestions and divider and hides bottom navigation, and collapsing undoes
 * this.
 */
package ru.telnelio.wine.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import base.BaseNavigationMvpActivity

import by.kirich1409.viewbindingdelegate.viewBinding

import cashback.FeedCashBackPresenter
import cashback.FeedCashBackView

import catalog.FilterOptionGroup
import catalog.PromoListFragment

import di.MvpComponent

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Provider

import logging.ErrorLogger

import navigation.DeepLinkNavigator

import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.ActivityPromoListBinding
import ru.telnelio.wine.utils.plugin.eventPromoScreenAppear

import suggests.SuggestsFragment

class FeedCashBackActivity : BaseNavigationMvpActivity<FeedCashBackView, FeedCashBackPresenter>(), FeedCashBackView {

    companion object {
        /**
         * Tag used to find an existing SuggestsFragment so onCreate does not add a second one.
         */
        private const val FRAGMENT_SUGGESTS = "Fragment_Suggests"
    }

    /**
     * providePresenter gets a new instance from presenterProvider, while getScreenPresenter, which
     * every search callback below uses, returns the injected activityPresenter.
     */
    @Inject
    lateinit var presenterProvider: Provider<FeedCashBackPresenter>
    @Inject
    lateinit var activityPresenter: FeedCashBackPresenter

    private val binding by viewBinding(ActivityPromoListBinding::bind)

    override fun injectComponent(mvpComponent: MvpComponent) = mvpComponent.inject(this)
    fun providePresenter(): FeedCashBackPresenter = presenterProvider.get()
    override fun getScreenPresenter(): FeedCashBackPresenter = activityPresenter
    override fun getCoordinatorLayout(): CoordinatorLayout = binding.coordinator
    override fun getNavigationItemId() = R.id.overview

    override fun openSearch(searchQuery: String) {
        // Builds the deep link from the products base string; for example "red wine" becomes
        // "red%20wine" in both search_query and title.
        DeepLinkNavigator.open(this, "${getString(R.string.deep_link_products)}?search_query=${Uri.encode(searchQuery)}&title=${Uri.encode(searchQuery)}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo_list)

        setToolbarTitle(getString(R.string.cashback_title))

        // The map starts empty and there is no parent group; the title reuses the toolbar string,
        // and the CashBack state is what marks this group apart.
        val filters = FilterOptionGroup(
                filters = HashMap(),
                idParent = null,
                title = getString(R.string.cashback_title),
                state = FilterOptionGroup.State.CashBack
        )

        supportFragmentManager.q().s(R.id.content, PromoListFragment.newInstance(filters), "cashBack").i()
        eventPromoScreenAppear()

        // A new SuggestsFragment is made and passed on with FRAGMENT_SUGGESTS only when the call
        // with that tag returns no SuggestsFragment, so one kept from an earlier instance is
        // reused.
        val feedSearchFragment = supportFragmentManager.l0(FRAGMENT_SUGGESTS) as SuggestsFragment?
        if (feedSearchFragment == null) {
            supportFragmentManager.q().s(R.id.content_suggests, SuggestsFragment.newInstance(), FRAGMENT_SUGGESTS).i()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_cahsback, menu)

        // All search wiring is skipped when the menu or the search item is missing, or when its
        // action view is not a SearchView.
        menu?.findItem(R.id.menu_search)
                ?.also { menuItem: MenuItem ->
                    val searchView = menuItem.actionView as? SearchView
                    searchView?.apply {
                        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                            override fun a(query: String?): Boolean {
                                // Non-null text goes to the presenter; returning false leaves the
                                // SearchView's default behaviour in place.
                                query?.let { getScreenPresenter().onQueryChanged(query) }
                                return false
                            }

                            override fun b(query: String?): Boolean {
                                // Opens the product list for the query, as openSearch does, and
                                // returns true to mark the event as handled.
                                DeepLinkNavigator.open(
                                        this@FeedCashBackActivity,
                                        "${getString(R.string.deep_link_products)}?search_query=${Uri.encode(query)}&title=${Uri.encode(query)}")

                                return true
                            }
                        })

                        // An empty query searches for the hint shown in the field
                        findViewById<EditText>(R.id.search_src_text)?.setOnEditorActionListener { textView, _, _ ->
                            val query = textView.text.toString()

                            // Returning true below consumes the editor action, so this listener,
                            // not the SearchView, decides what submission does.
                            if (query.isEmpty()) {
                                getScreenPresenter().onSearchSubmitted(queryHint.toString())
                            } else {
                                getScreenPresenter().onSearchSubmitted(query)
                            }

                            true
                        }
                    }

                    // Expanding and collapsing set the same three views to opposite states, so
                    // suggestions and bottom navigation are never shown together.
                    menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                            binding.contentSuggests.visibility = View.VISIBLE

                            binding.bottomNavigationLayout.bottomNavigation.visibility = View.GONE
                            binding.divider.visibility = View.VISIBLE

                            // Each expansion resets the presenter's query to empty before the hint
                            // is read.
                            getScreenPresenter().onQueryChanged("")

                            ErrorLogger.log("onMenuItemActionExpand ${getScreenPresenter().getSearchHint()}")
                            // The hint set here is also the text submitted when the field is empty
                            // on enter.
                            searchView?.queryHint = getScreenPresenter().getSearchHint()
                            supportActionBar?.w(R.drawable.ic_arrow_back_black_24px)
                            return true
                        }

                        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                            binding.contentSuggests.visibility = View.GONE

                            binding.bottomNavigationLayout.bottomNavigation.visibility = View.VISIBLE
                            binding.divider.visibility = View.GONE

                            return true
                        }
                    })
                }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                ErrorLogger.log("menu_search")
                binding.contentSuggests.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.bottomNavigationLayout.bottomNavigation.visibility = View.GONE
                // Shows suggestions when the search item is tapped and returns false so the
                // framework's default handling of the item still runs.
                return false
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
