/*
 * Hosts the cashback catalog screen: it puts a CatalogFragment with cashback arguments in the main
 * container and a SearchFragment in the suggestions container, and wires up the app bar, bottom
 * navigation and search menu. The view model comes from the application component through a
 * factory, and states passed to onState are drawn by renderState into the cart badge and
 * notification indicator. Typing in the search field sends SearchTextChanged and the keyboard
 * action sends SearchSubmitted. Expanding the search item swaps the bottom navigation for the
 * suggestions panel, and collapsing it swaps them back.
 */
package ru.telnelio.wine.features.catalog.feed_cash_back

import android.app.Activity
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseActivity
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.ui.dialogs.handleMenuItem
import app.catalog.CatalogArguments
import app.catalog.CatalogFragment
import app.feed.FeedCashBackViewState
import app.logging.Logger
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityPromoListBinding
import search.SearchFragment
import app.util2.Analytics
import app.viewbinding.viewBinding

class FeedCashBackActivity : BaseActivity<FeedCashBackViewState>(R.layout.activity_promo_list) {

    companion object

    private val binding: ActivityPromoListBinding by viewBinding(BindingFactory())

    /**
     * The factory ignores modelClass and returns createViewModel() cast to T, so it only works for
     * the FeedCashBackViewModel requested here; viewModels calls it only when no retained instance
     * exists.
     */
    override val viewModel by viewModels<FeedCashBackViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
        }
    }

    override fun onState(viewState: FeedCashBackViewState) = renderState(viewState)

    override fun getSnackbarAnchor(): CoordinatorLayout = binding.root

    override fun initViews() {
        setSupportActionBar(binding.appBar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.f_cash_back_title)
        }
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        binding.appBar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Marks the item with id blank as checked when the menu has it; findItem returns null
        // otherwise, and the assignment is skipped.
        binding.navigation.bottomNavigation.menu.findItem(R.id.blank)?.isChecked = true
        binding.navigation.bottomNavigation.setOnItemSelectedListener {
            handleMenuItem(it)
        }
        val arguments = CatalogArguments(
            hashMapOf(),
            null,
            title = getString(R.string.f_cash_back_title),
            catalogRequestType = CatalogArguments.CatalogRequestType.Cashback
        )

        supportFragmentManager.commit {
            // Runs every time initViews runs and replaces whatever is in the container under the
            // tag cashBack.
            replace(R.id.container, CatalogFragment.newInstance(arguments), "cashBack")
        }
        // Skips the transaction when a fragment tagged Fragment_Suggests is already registered,
        // for example one the fragment manager restored after recreation, so a second suggestions
        // fragment is not added.
        if ((supportFragmentManager.findFragmentByTag("Fragment_Suggests") as SearchFragment?) == null) {
            supportFragmentManager.commit {
                replace(R.id.contentSuggests, SearchFragment.newInstance(), "Fragment_Suggests")
            }
        }
    }

    private fun createViewModel() =
        (application as ConfigProvider).config.appComponent.feedCashBackViewModelHolder().create()

    fun renderState(viewState: FeedCashBackViewState) {
        with(binding) {
            // Visibility and text come from separate state fields, so the count text is updated
            // even while the badge is hidden.
            navigation.cartBadge.isVisible = viewState.hasCartItems
            navigation.cartBadge.text = viewState.cartCount.toString()
            navigation.newNotificationsIndicator.isVisible = viewState.hasUnreadMessages
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)

        // Listeners are attached only when the menu has a search item; if its action view is not a
        // SearchView, the safe calls skip the query and editor listeners.
        menu?.findItem(R.id.search)?.also { searchItem ->
            val searchView = searchItem.actionView as? SearchView
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // The query goes into the deep link URL-encoded, used as both search_query and
                // title; a null query appears as the text "null".
                override fun onQueryTextSubmit(query: String?): Boolean {
                    Analytics.openLink(
                        this@FeedCashBackActivity,
                        "${getString(R.string.f_news_search_change_url)}?search_query=${Uri.encode(query)}&title=${Uri.encode(query)}"
                    )
                    // Returning true marks the submit as handled, so SearchView does not run its
                    // own search action.
                    return true
                }

                override fun onQueryTextChange(query: String?): Boolean {
                    if (query != null) {
                        viewModel.handleEvent(FeedCashBackViewEvent.SearchTextChanged(query))
                    }
                    // Returning false leaves SearchView's default handling in place; null text is
                    // not forwarded to the view model.
                    return false
                }
            })
            // The keyboard action on the inner text field sends SearchSubmitted and consumes the
            // action by returning true.
            searchView?.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
                ?.setOnEditorActionListener { view, actionId, event ->
                    // An empty query falls back to the hint shown in the search field
                    view.text.toString()
                        .ifEmpty { searchView?.queryHint.toString() }
                        .let {
                            viewModel.handleEvent(FeedCashBackViewEvent.SearchSubmitted(it))
                        }
                    true
                }

            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    // Sends empty text to reset the suggestions, then sets a hint that
                    // getDefaultSearchHint may pick at random on each expand.
                    binding.contentSuggests.isVisible = true
                    binding.navigation.bottomNavigation.isVisible = false
                    binding.divider.isVisible = true
                    viewModel.handleEvent(FeedCashBackViewEvent.SearchTextChanged(""))
                    searchView?.queryHint = viewModel.getDefaultSearchHint()
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                    return true
                }

                // Only reverses the visibility changes; the hint and the last query sent stay as
                // they are.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    binding.contentSuggests.isVisible = false
                    binding.navigation.bottomNavigation.isVisible = true
                    binding.divider.isVisible = false
                    return true
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                Logger.logDebug("menu_search")
                // Makes the same visibility changes as the expand listener and returns false, so
                // this handler does not report the selection as consumed.
                binding.contentSuggests.isVisible = true
                binding.divider.isVisible = true
                binding.navigation.bottomNavigation.isVisible = false

                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    class BindingFactory : (Activity) -> ActivityPromoListBinding {
        /**
         * Binds to the activity's root view; viewBinding uses this to create the binding for the
         * activity.
         */
        override fun invoke(activity: Activity) = ActivityPromoListBinding.bind(findRootView(activity))
    }
}
