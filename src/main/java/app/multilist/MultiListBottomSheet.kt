/*
 * The sheet builds its view model from the MultiList in the screen arguments and sends it each
 * user action: a checked row, a submitted search query, Reset from the button and SelectAll from
 * the all label. renderState shows the state's filtered items and enables the button only while
 * the selection differs from the start. When the view model emits OnApply, onEvent copies the chip
 * from the arguments with the event's filters, posts it to the parent fragment manager and
 * dismisses. The arguments must be set through newInstance, because both the view model and
 * onEvent read them.
 */
package app.multilist

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import app.adapter.DelegatesAdapter
import app.catalog.model.ItemDiffCallback
import app.config.ConfigProvider
import app.factory.lazyViewModel
import app.filters.FilterMultiListAction
import app.filters.FilterMultiListEvent
import app.filters.FilterMultiListScreenArgument
import app.filters.FilterMultiListViewModel
import app.filters.FilterMultiListViewState
import app.ui.base.BottomSheetFragment
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.binding.FragmentFilterTypeMultiListBinding
import app.ui.tinted.CheckableItemDelegates.createCheckableDelegate
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import ru.telnelio.wine.R

/**
 * Quick multi-list filter of the catalog: the full filter screen's list with search and select all,
 * in a sheet. Apply returns the chip with the chosen items to the parent fragment.
 */
class MultiListBottomSheet : BottomSheetFragment<FilterMultiListViewState>(R.layout.fragment_filter_type_multi_list) {

    private val binding by fragmentViewBinding { fragment -> FragmentFilterTypeMultiListBinding.bind(fragment.requireView()) }

    /**
     * Created lazily from the app component's factory on first access; getScreenArguments fails if
     * the sheet was not built through newInstance.
     */
    override val viewModel: FilterMultiListViewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider).config.appComponent
            .filterMultiListViewModelFactory()
            .create(FilterMultiListScreenArgument(getScreenArguments<MultiListArguments>().type))
    }

    /**
     * Built with the fragment, before any view exists; the delegate's callback reads viewModel
     * only when a row is checked, so the lazy view model is created by then.
     */
    private val adapter = DelegatesAdapter(
        ItemDiffCallback,
        createCheckableDelegate { viewModel.handleEvent(FilterMultiListAction.OnItemChecked(it)) }
    )

    override fun bindViews() = with(binding) {
        footer.root.visibility = View.VISIBLE
        recyclerView.adapter = adapter
        // Only a submitted query filters the list; a null query is sent as an empty string, which
        // lets the view model go back to the full list.
        footer.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.handleEvent(FilterMultiListAction.OnQueryChanged(query.orEmpty()))
                return true
            }

            // Returning false sends nothing while typing and leaves the SearchView's own handling
            // in place.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })
        button.setOnDebouncedClickListener { viewModel.handleEvent(FilterMultiListAction.Reset) }
        tvAll.setOnDebouncedClickListener { viewModel.handleEvent(FilterMultiListAction.SelectAll) }
    }

    override fun renderState(viewState: FilterMultiListViewState) = with(binding) {
        adapter.setItems(viewState.filteredItems)
        button.isEnabled = viewState.isChanged
    }

    override fun onEvent(event: UiEvent) {
        if (event is FilterMultiListEvent.OnApply) {
            val chip = getScreenArguments<MultiListArguments>().quickFilter.copy(type = event.filters)
            // The parent must listen on "MultiListBottomSheet.RESULT_KEY" and read the chip under
            // "MultiListBottomSheet.FILTER_KEY"; any other UiEvent is ignored here.
            parentFragmentManager.setFragmentResult("MultiListBottomSheet.RESULT_KEY", bundleOf("MultiListBottomSheet.FILTER_KEY" to chip))
            dismiss()
        }
    }

    companion object {
        fun newInstance(arguments: MultiListArguments): MultiListBottomSheet =
            MultiListBottomSheet().apply { setScreenArguments(arguments) }
    }
}
