/*
 * Shows a checkable list of filter values, an optional search field and an optional mono-sort
 * switch, and forwards clicks, switch taps and submitted queries to FilterListViewModel as
 * FilterListAction values. The view model is built by the app component's factory from the screen
 * arguments, so the fragment has to be created through newInstance. onRender copies each view
 * state into the adapter and widgets. onEvent either hands the edited filter back through the
 * fragment result API and pops the back stack, or opens an info dialog with the help text.
 */
package app.checklist

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.catalog.model.ItemDiffCallback
import app.checklist.FilterListEvent.OnFilterSelected
import app.checklist.FilterListEvent.ShowMonoSortHelp
import app.factory.lazyViewModel
import app.catalog2.FilterListCheckboxItem
import app.infodialog.InfoDialogArguments
import app.infodialog.InfoDialogArguments.InfoText
import app.infodialog.InfoDialogFragment
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.tinted.CheckableItemDelegates
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import app.adapter.DelegatesAdapter
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentFilterListBinding
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersHostActivity

class FilterListFragment :
    BaseStateFragment<CheckListViewState>(R.layout.fragment_check_list) {

    /**
     * Bound through BindingFactory from the fragment's existing view, so it can only be used while
     * that view exists.
     */
    private val binding by fragmentViewBinding(BindingFactory)
    override val viewModel: FilterListViewModel by lazyViewModel { createViewModel() }

    /**
     * Created once per fragment instance; rows are diffed with ItemDiffCallback, and a tap on any
     * checkable row goes to onFilterClicked.
     */
    private val adapter = DelegatesAdapter(
        ItemDiffCallback,
        CheckableItemDelegates.createCheckableDelegate(::onFilterClicked)
    )

    /**
     * The application class must implement ConfigProvider, or this cast throws when the
     * view model is first accessed.
     */
    private fun createViewModel(): FilterListViewModel {
        // create receives the CheckListScreenArgument that newInstance stored on this fragment.
        return (requireActivity().application as ConfigProvider)
            .config
            .appComponent
            .filterListViewModelFactory()
            .create(getScreenArguments())
    }

    private fun onFilterClicked(filter: FilterListCheckboxItem) {
        viewModel.handleEvent(FilterListAction.OnFilterClicked(filter))
    }

    private fun onApplyClicked(view: View) {
        viewModel.handleEvent(FilterListAction.OnFilterSelected)
    }

    private fun onMonoSortClicked(view: View) {
        viewModel.handleEvent(FilterListAction.OnMonoSortClicked)
    }

    // Consumes every touch so the switch is toggled only through the view model state.
    private fun onMonoSortTouched(view: View, event: MotionEvent): Boolean {
        // Only the finger-up event toggles, so one tap sends exactly one action while down and
        // move events are swallowed.
        if (event.action == MotionEvent.ACTION_UP) {
            viewModel.handleEvent(FilterListAction.OnMonoSortClicked)
        }
        return true
    }

    private fun onMonoSortHelpClicked(view: View) {
        viewModel.handleEvent(FilterListAction.OnMonoSortHelpClicked)
    }

    override fun onRender(viewState: CheckListViewState) {
        (activity as? FiltersHostActivity)?.setClearVisible(viewState.hasChecked)
        // The filtered list is shown rather than the full one, so a submitted query narrows the
        // visible rows.
        adapter.items = viewState.filteredItems
        binding.includedSwitch.root.isVisible = viewState.isSearchVisible
        // Apply stays disabled until the view state reports a change from the original selection.
        binding.apply.isEnabled = viewState.isChanged
        binding.layoutMonosort.isVisible = viewState.hasCheckBoxItem
        // A null checkbox item renders the switch unchecked.
        binding.toggleSwitch.isChecked = viewState.checkBoxItem?.isChecked == true
    }

    override fun onViewInitialized() {
        (activity as? FiltersHostActivity)?.setToolbarTitle(getScreenArguments<CheckListScreenArgument>().filter.filterTitle)

        binding.recyclerView.adapter = adapter

        binding.includedSwitch.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // The query is applied only on submit; returning false from onQueryTextChange leaves
            // typing to the SearchView and keeps the list unfiltered while typing.
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.handleEvent(FilterListAction.OnSearchQueryChanged(query))
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        // Buttons use debounced clicks, while the switch relies on the raw touch listener above so
        // its checked state follows the view model.
        binding.apply.setOnDebouncedClickListener(onClicked = ::onApplyClicked)
        binding.layoutMonosort.setOnDebouncedClickListener(onClicked = ::onMonoSortClicked)
        binding.toggleSwitch.setOnTouchListener(::onMonoSortTouched)
        binding.textMonosort.setOnDebouncedClickListener(onClicked = ::onMonoSortHelpClicked)
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is OnFilterSelected -> {
                // The listening screen must register under the same "CheckListFragment" key; the
                // bundle carries the edited FilterItem.CheckList before this screen is popped from
                // the activity's back stack.
                setFragmentResult("CheckListFragment", bundleOf("CheckListFragment" to event.filter))
                requireActivity().supportFragmentManager.popBackStack()
            }

            is ShowMonoSortHelp -> InfoDialogFragment.newInstance(
                InfoDialogArguments(event.title, text = InfoText.OrdinaryText(event.text))
            ).show(childFragmentManager, null)
        }
    }

    companion object {
        /**
         * Stores the arguments that createViewModel and onViewInitialized read back.
         */
        fun newInstance(arguments: CheckListScreenArgument): FilterListFragment {
            return FilterListFragment().apply {
                setScreenArguments(arguments)
            }
        }
    }

    /**
     * Binds the already inflated layout instead of inflating a new one.
     */
    private object BindingFactory : (Fragment) -> FragmentFilterListBinding {
        override fun invoke(fragment: Fragment): FragmentFilterListBinding {
            return FragmentFilterListBinding.bind(fragment.requireView())
        }
    }
}
