/*
 * Shows the presenter's items in one list through a DelegatesAdapter. Suggestion and clear taps go
 * back to the presenter as SuggestAction events. A product tap opens the product card directly.
 * When the presenter emits ShowSearchResult, the fragment passes the query on to its
 * ContainerActivity, which shows the results.
 */
package search

import app.adapter.DelegatesAdapter
import app.catalog.model.ItemDiffCallback
import app.config.ConfigProvider
import app.factory.lazyViewModel
import app.product4.ProductCardArguments
import app.search.delegates.createClearDelegate
import app.search.delegates.createProductDelegate
import app.search.delegates.createSuggestDelegate
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.binding.RecyclerBinding
import app.viewbinding.fragmentViewBinding
import ru.telnelio.wine.R
import ru.telnelio.wine.features.container.ContainerAction
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity

/**
 * The suggestions overlay of the main screen's search field: recent queries, matching queries and
 * products for what is typed.
 */
class SearchFragment : BaseStateFragment<SearchSuggestViewState>(R.layout.fragment_search_suggests) {

    /**
     * Created on first use from the app component's presenter holder, which requires the
     * application to implement ConfigProvider.
     */
    override val viewModel: SearchSuggestPresenter by lazyViewModel {
        (requireActivity().application as ConfigProvider).config.getAppComponent()
            .searchSuggestPresenterHolder()
            .getPresenter()
    }

    private val binding by fragmentViewBinding { RecyclerBinding.bind(it.requireView()) }

    /**
     * Built when the fragment is constructed; the click lambdas read viewModel only when a row is
     * tapped, after the view exists.
     */
    private val adapter = DelegatesAdapter(
        ItemDiffCallback,
        createSuggestDelegate { viewModel.handleEvent(SuggestAction.OnQuerySelected(it)) },
        createClearDelegate { viewModel.handleEvent(SuggestAction.OnClearSuggestions) },
        createProductDelegate { openProduct(it) },
    )

    override fun onViewInitialized() {
        binding.recyclerView.adapter = adapter
    }

    override fun onRender(state: SearchSuggestViewState) {
        adapter.items = state.items
    }

    override fun onEvent(event: UiEvent) {
        // Only ShowSearchResult is handled. In any activity other than ContainerActivity the safe
        // cast gives null and the query goes nowhere.
        if (event is SearchAction.ShowSearchResult) {
            (activity as? ContainerActivity)?.onEvent(ContainerAction.ShowSearchResults(event.query))
        }
    }

    private fun openProduct(id: Int) {
        // The adapter gives an Int id, which ProductCardArguments takes widened to Long.
        startActivity(createIntent(requireContext(), ProductCardActivity::class.java, ProductCardArguments(id.toLong())))
    }

    companion object {
        fun newInstance() = SearchFragment()
    }
}
