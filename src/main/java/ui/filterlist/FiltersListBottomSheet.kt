/*
 * Shows a bottom sheet with a checkable filter list, a search field and reset and apply buttons.
 * Taps and search text go to FiltersListViewModel as intents, and renderState redraws the list and
 * buttons from each new view state. When the view model sends OnApply, the chosen items are turned
 * back into a check list inside a copy of the argument's quick filter, posted as a fragment result
 * and the sheet is dismissed. The sheet is created through newInstance, which stores the arguments
 * that both the view model and bindViews read back.
 */
package ui.filterlist

import app.adapter.DelegatesAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui.base.BottomSheetFragment
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.catalog.FilterItem
import app.util2.setOnDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.tinted.CheckableItemDelegates.createCheckableDelegate
import app.catalog.model.ItemDiffCallback
import app.dialog.enableEdgeToEdge
import app.catalog2.FilterListCheckboxItem
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.BottomDialogFilterListBinding
import app.viewbinding.fragmentViewBinding
import app.factory.lazyViewModel

class FiltersListBottomSheet : BottomSheetFragment<FiltersListViewState>(R.layout.bottom_dialog_filter_list) {

    /**
     * The binding is taken from the fragment's view through BindingFactory, so it is only usable
     * once the view exists.
     */
    private val binding by fragmentViewBinding(BindingFactory())
    /**
     * Built lazily by the app component's factory from the screen arguments; the activity's
     * application must implement ConfigProvider or the cast throws.
     */
    override val viewModel: FiltersListViewModel by lazyViewModel {
        val app = requireActivity().application as ConfigProvider
        app.config.appComponent.filtersListViewModelFactory()
            .create(getScreenArguments<FiltersListScreenArgument>())
    }

    /**
     * Every checkbox tap in the list is routed to onFilterToggled.
     */
    private val adapter = DelegatesAdapter(
        diffCallback = ItemDiffCallback,
        delegates = arrayOf(createCheckableDelegate(::onFilterToggled)),
    )

    override fun bindViews() {
        enableEdgeToEdge()
        binding.recyclerView.adapter = adapter
        binding.searchCard.isVisible = getScreenArguments<FiltersListScreenArgument>().isHaveSearch

        binding.header.title.text = getScreenArguments<FiltersListScreenArgument>().title

        binding.button.setOnClickListener(::onApplyClicked)
        binding.header.textReset.setOnDebouncedClickListener(onClicked = ::onResetClicked)
        // Both a submit and every text change send SearchQuery, so the list filters while typing;
        // a null text is sent as an empty string.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.handleEvent(FiltersListIntent.SearchQuery(query.orEmpty()))
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.handleEvent(FiltersListIntent.SearchQuery(newText.orEmpty()))
                return true
            }
        })
        binding.searchView.setOnQueryTextFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(view, hasFocus)
        }
    }

    override fun onEvent(event: UiEvent) {
        if (event is FiltersListEvent.OnApply) {
            val bundle = Bundle()
            // Each selected or unselected item becomes a CheckItem with value as id and name as
            // title, replacing the filter's items. For example, three toggled rows give three
            // CheckItems with their flags.
            bundle.putParcelable(
                "filters",
                getScreenArguments<FiltersListScreenArgument>().quickFilterItem.copy(
                    type = getScreenArguments<FiltersListScreenArgument>().filter.copy(
                        items = event.filters.map { item ->
                            FilterItem.CheckList.CheckItem(
                                id = item.value, title = item.name, isSelected = item.isSelected
                            )
                        }
                    )
                )
            )
            // The parent must listen on this exact key to receive the bundle under "filters".
            parentFragmentManager.setFragmentResult("FiltersListBottomSheet.RESULT_KEY", bundle)

            dismiss()
        }
    }

    override fun renderState(viewState: FiltersListViewState) {
        // Only the items that match the query are shown. Reset appears when any item is selected,
        // even one hidden by the search, and apply is enabled only when the items differ from the
        // originals.
        adapter.setItems(viewState.visibleItems)
        binding.header.textReset.isVisible = viewState.hasSelectedItems
        binding.button.isEnabled = viewState.isChanged
    }

    private fun onFilterToggled(item: FilterListCheckboxItem) {
        viewModel.handleEvent(FiltersListIntent.ToggleItem(item))
    }

    private fun onApplyClicked(view: View) {
        viewModel.handleEvent(FiltersListIntent.Apply)
    }

    private fun onResetClicked(view: View) {
        viewModel.handleEvent(FiltersListIntent.Reset)
    }

    // Expands the sheet fully while the search field has focus
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // Losing focus does not collapse the sheet, and a dialog that is not a BottomSheetDialog
        // is left alone.
        if (hasFocus) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Calls requireView, so invoking it before the view exists throws.
     */
    class BindingFactory : (Fragment) -> BottomDialogFilterListBinding {
        override fun invoke(fragment: Fragment): BottomDialogFilterListBinding =
            BottomDialogFilterListBinding.bind(fragment.requireView())
    }

    companion object {
        fun newInstance(
            arguments: FiltersListScreenArgument
        ): FiltersListBottomSheet {
            return FiltersListBottomSheet().apply {
                setScreenArguments(arguments)
            }
        }

    }
}
