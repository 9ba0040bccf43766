/*
 * Screen for picking several values of one multi-list filter. The fragment turns checkbox taps,
 * button clicks and search submissions into FilterMultiListAction objects for the view model. In
 * onRender it redraws the list, the button state and the host's clear control from each
 * FilterMultiListViewState. When the view model emits OnApply, the filter is returned through the
 * fragment result API under RESULT_OBJ_KEY, and the fragment pops itself off the back stack.
 * Arguments must be set through newInstance before the view model is first read, because its
 * factory reads them.
 */
package app.filters

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.catalog.model.ItemDiffCallback
import app.catalog2.FilterListCheckboxItem
import app.factory.FragmentFactoryProvider
import app.adapter.DelegatesAdapter
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.tinted.CheckableItemDelegates.createCheckableDelegate
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentFilterTypeMultiListBinding
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersHostActivity

class FilterMultiListFragment : BaseStateFragment<FilterMultiListViewState>(R.layout.fragment_filter_type_multi_list) {

    /**
     * Bound from the fragment's view, so it may only be read while that view exists.
     */
    private val binding: FragmentFilterTypeMultiListBinding by fragmentViewBinding { fragment: Fragment ->
        FragmentFilterTypeMultiListBinding.bind(fragment.requireView())
    }

    /**
     * Built by createViewModel on first access, through the fragment-scoped factory.
     */
    override val viewModel: FilterMultiListViewModel by viewModels(
        factoryProducer = FragmentFactoryProvider(this, ::createViewModel)
    )

    /**
     * Created with the fragment, before any view exists; every checkbox tap comes back through
     * dispatchItemChecked.
     */
    private val adapter = DelegatesAdapter(
        ItemDiffCallback,
        createCheckableDelegate(::dispatchItemChecked)
    )

    companion object {

        // Serves as both the result request key and the bundle key, so a listener must read the
        // filter under this same string.
        private const val RESULT_OBJ_KEY = "FilterMultiListFragment"

        /**
         *创建 FilterMultiListFragment
         */
        fun newInstance(arguments: FilterMultiListScreenArgument): FilterMultiListFragment {
            val fragment = FilterMultiListFragment()
            // Stored on the fragment so that createViewModel and onViewInitialized can read the
            // arguments back later.
            fragment.setScreenArguments(arguments)
            return fragment
        }
    }


    /**
     *更新视图
     */
    override fun onRender(viewState: FilterMultiListViewState) {
        (activity as? FiltersHostActivity)?.setClearVisible(viewState.isDirty)
        with(binding) {
            // Shows the filtered list rather than the full one, so a submitted search narrows the
            // rows.
            adapter.setItems(viewState.filteredItems)
            button.isEnabled = viewState.isChanged
        }
    }

    /**
     * Title and clear-control calls are skipped without error when the host is not a
     * FiltersHostActivity.
     */
    override fun onViewInitialized() {
        (activity as? FiltersHostActivity)?.setToolbarTitle(
            getScreenArguments<FilterMultiListScreenArgument>().filter.filterTitle)

        binding.footer.root.visibility = View.VISIBLE

        binding.recyclerView.adapter = adapter
        // Filtering happens only on submit. Returning false from onQueryTextChange sends nothing
        // while the user types. A null submitted query is sent as an empty string.
        binding.footer.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.handleEvent(FilterMultiListAction.OnQueryChanged(query.orEmpty()))
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean = false
        })
        binding.button.setOnDebouncedClickListener(onClicked = ::dispatchReset)
        binding.tvAll.setOnDebouncedClickListener(onClicked = ::dispatchSelectAll)
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is FilterMultiListEvent.OnApply -> {
                // The result is stored before popping, so it is already waiting when the previous
                // screen becomes active again.
                setFragmentResult(
                    requestKey = RESULT_OBJ_KEY,
                    result = bundleOf(RESULT_OBJ_KEY to event.filters)
                )
                // Pops the top entry of the activity's fragment manager, which closes this screen
                // only if it was added there.
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * 选择项目
     * @param item
     */
    private fun dispatchItemChecked(item: FilterListCheckboxItem) {
        viewModel.handleEvent(FilterMultiListAction.OnItemChecked(item))
    }

    /**
     *重置
     */
    private fun dispatchReset(view: View) {
        viewModel.handleEvent(FilterMultiListAction.Reset)
    }

    /**
     *全选
     */
    private fun dispatchSelectAll(view: View) {
        viewModel.handleEvent(FilterMultiListAction.SelectAll)
    }

    /**
     * The factory calls this on first viewModel access. The application must implement
     * ConfigProvider, or the cast throws.
     */
    private fun createViewModel(): FilterMultiListViewModel =
        (requireActivity().application as ConfigProvider).config.appComponent
            .filterMultiListViewModelFactory()
            .create(getScreenArguments<FilterMultiListScreenArgument>())

}
