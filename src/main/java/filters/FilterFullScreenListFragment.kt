/*
 * Shows a full-screen list of catalog filters and returns the chosen ones to the host activity.
 * Each FilterViewModel state goes through renderState into the DelegatesAdapter, the apply button
 * and the loading footer. Tapping a hint chip opens a sub-screen for that filter's kind with
 * replaceFragment. Results come back through fragment result listeners and are sent to the view
 * model as OnFilterSelected. Store choice for pickup goes through an activity result launcher. The
 * apply button sends OnApplyClicked, and the OnFilterApplied reply finishes the activity with
 * RESULT_OK.
 */
package filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import app.adapter.DelegatesAdapter
import app.catalog.FilterItem
import app.catalog.model.ItemDiffCallback
import app.checklist.FilterListFragment
import app.checklist.CheckListScreenArgument
import app.factory.lazyViewModel
import app.filters.FilterMultiListFragment
import app.filters.FilterMultiListScreenArgument
import app.infodialog.InfoDialogArguments
import app.infodialog.InfoDialogFragment
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.nav.replaceFragment
import app.shop.ItemDelegates
import app.shop.model.FilterCheckItem
import app.shop.HintDelegates
import app.shop.model.FilterChipItem
import app.shop.PickUpTodayDelegates
import app.shop.model.PickUpTodayState
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.text.resolve
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import filter.range.FilterRangeScreenArgument
import filter.range.FilterRangeFragment
import lanvovio.LanvoVioArgument
import lanvovio.LanvoVioFragment
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentFiltersFullScreenBinding
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersHostActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity

class FilterFullScreenListFragment :
    BaseStateFragment<FilterFullScreenListViewState>(R.layout.fragment_filters_full_screen) {

    /**
     * newInstance stores the argument with setScreenArguments, and createViewModel, onEvent and
     * openEvreNix read it back through getScreenArguments.
     */
    companion object Factory {
        fun newInstance(arguments: FilterFullScreenListScreenArgument) =
            FilterFullScreenListFragment().apply { setScreenArguments(arguments) }
    }

    private val binding by fragmentViewBinding(ViewBindingFactory())

    override val viewModel: FilterViewModel by lazyViewModel { createViewModel() }

    /**
     * AndroidX requires registerForActivityResult to be called before the fragment is started, and
     * initialising it as a field meets that; every store-map launch delivers its result to
     * onStoreSelected.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onStoreSelected(it)
        }

    /**
     * Hint chips open a sub-screen or an info dialog, check items send OnFilterCheckClicked, and
     * the pickup-today row either toggles express mode or opens the store map.
     */
    private val adapter =
        DelegatesAdapter(
            ItemDiffCallback,
            HintDelegates.createDelegate(::openFilterScreen, ::showFilterInfo),
            ItemDelegates.createDelegate(::dispatchRangeChange),
            PickUpTodayDelegates.createDelegate(
                { dispatchCheckListChange(it) },
                { openEvreNix() },
            )
        )

    override fun onRender(state: FilterFullScreenListViewState) {
        renderState(state)
    }

    override fun onViewInitialized() {
        (activity as? FiltersHostActivity)?.setToolbarTitle(getString(R.string.select_filters_title))
        // The view model is added as an observer of this fragment's lifecycle, so it receives
        // lifecycle callbacks from this point on.
        lifecycle.addObserver(viewModel)

        // Each listener key is also the bundle key its handler reads the returned filter from, so
        // the two strings must stay in sync with the sub-screen that sets the result.
        setFragmentResultListener("CheckListFragment") { _, bundle ->
            onCheckListResult(bundle)
        }

        setFragmentResultListener("LanvoVioFragment") { _, bundle ->
            onRangeComboResult(bundle)
        }

        setFragmentResultListener("FilterMultiListFragment") { _, bundle ->
            onMultiListResult(bundle)
        }

        setFragmentResultListener("FilterRangeFragment") { _, bundle ->
            onRangeResult(bundle)
        }

        // With no item animator, the list changes from each render are shown without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.button.setOnDebouncedClickListener { onApplyClick(it) }
    }

    override fun onEvent(event: UiEvent) {
        // Events that are not a FilterScreenResult are ignored here.
        if (event is FilterScreenResult) {
            when (event) {
                is FilterScreenResult.OnFilterApplied -> {
                    // If the fragment is no longer attached, the applied filters are dropped.
                    val activity = activity ?: return
                    val intent = Intent()
                    // The result is the screen argument with only filters replaced, so categoryId,
                    // itemsCount and catalogRequestType go back unchanged.
                    intent.putExtra(
                        "SELECT_FILTER_REQUEST_KEY",
                        getScreenArguments<FilterFullScreenListScreenArgument>().copy(filters = event.filters)
                    )
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }

                is FilterScreenResult.ShowReserve -> {
                    // This uses the category id carried by the event, whereas openEvreNix uses the
                    // one from the screen argument; both launches share resultLauncher.
                    resultLauncher.launch(
                        createIntent(requireContext(),
                            EvreNixActivity::class.java,
                            ScreenArguments(MapMode.BOOK, null, null, false, false, event.categoryId)
                        )
                    )
                }
            }
        }
    }


    /**
     * The clear action is shown only while some filter is selected, the apply button is enabled
     * only when hasChanges is true, and the footer is visible only while loading.
     */
    private fun renderState(viewState: FilterFullScreenListViewState) {
        (activity as? FiltersHostActivity)?.setClearVisible(viewState.hasSelectedFilter)

        adapter.setItems(viewState.visibleFilters)
        binding.button.text = viewState.itemsCountText.resolve(resources)
        binding.button.isEnabled = viewState.hasChanges
        binding.footer.root.isVisible = viewState.isLoading
    }

    private fun openFilterScreen(item: FilterChipItem) {
        // Each filter kind opens its own sub-screen, whose result returns through the matching
        // listener in onViewInitialized; a SelectableItem opens nothing.
        when (val filterItem = item.filter) {
            is FilterItem.RangeCombo -> {
                replaceFragment(
                    LanvoVioFragment.newInstance(
                        LanvoVioArgument(filterItem)
                    )
                )
            }

            is FilterItem.Range -> {
                replaceFragment(
                    FilterRangeFragment.newInstance(FilterRangeScreenArgument(filterItem))
                )
            }

            is FilterItem.MultiList -> {
                replaceFragment(
                    FilterMultiListFragment.newInstance(FilterMultiListScreenArgument(filterItem))
                )
            }

            is FilterItem.CheckList -> {
                replaceFragment(
                    FilterListFragment.newInstance(CheckListScreenArgument(filterItem))
                )
            }

            is FilterItem.SelectableItem -> Unit
        }
    }

    /**
     * The dialog text is wrapped as HTML and the dialog is shown on the parent fragment manager
     * without a tag.
     */
    private fun showFilterInfo(hintAction: FilterChipItem.HintAction) {
        InfoDialogFragment.newInstance(
            InfoDialogArguments(
                hintAction.title,
                InfoDialogArguments.InfoText.HtmlText(hintAction.text),
                true
            )
        )
            .show(parentFragmentManager, null)
    }

    private fun dispatchRangeChange(item: FilterCheckItem) {
        viewModel.handleEvent(FilterEvent.OnFilterCheckClicked(item))
    }

    private fun dispatchCheckListChange(item: PickUpTodayState) {
        viewModel.handleEvent(FilterEvent.OnExpressOrderModeClicked(item))
    }

    private fun onCheckListResult(bundle: Bundle) {
        // getParcelable yields null if the key is missing or holds another type, and in that case
        // no event is sent.
        val filter = bundle.getParcelable<FilterItem.CheckList>("CheckListFragment")

        when {
            filter != null -> viewModel.handleEvent(FilterEvent.OnFilterSelected(filter))
        }
    }

    /**
     * The result code is not checked: if the returned intent has no data, both the store id and
     * the store name reach the view model as null.
     */
    private fun onStoreSelected(result: ActivityResult) {
        viewModel.handleEvent(
            FilterEvent.OnStoreForReserveSelected(
                result.data?.getStringExtra("storeId"),
                result.data?.getStringExtra("store_name"),
            )
        )
    }

    private fun openEvreNix() {
        // The map opens in BOOK mode for the category from the screen argument.
        val intent = createIntent(requireContext(),
            EvreNixActivity::class.java,
            ScreenArguments(
                MapMode.BOOK,
                null,
                null,
                false,
                false,
                getScreenArguments<FilterFullScreenListScreenArgument>().categoryId
            )
        )
        resultLauncher.launch(intent)
    }

    private fun onMultiListResult(bundle: Bundle) {
        val filter = bundle.getParcelable<FilterItem.MultiList>("FilterMultiListFragment")

        when {
            filter != null -> viewModel.handleEvent(FilterEvent.OnFilterSelected(filter))
        }
    }

    private fun onRangeResult(bundle: Bundle) {
        val filter = bundle.getParcelable<FilterItem.Range>("FilterRangeFragment")

        when {
            filter != null -> viewModel.handleEvent(FilterEvent.OnFilterSelected(filter))
        }
    }

    private fun onRangeComboResult(bundle: Bundle) {
        val filter = bundle.getParcelable<FilterItem.RangeCombo>("LanvoVioFragment")

        when {
            filter != null -> viewModel.handleEvent(FilterEvent.OnFilterSelected(filter))
        }
    }

    private fun onApplyClick(view: View) {
        viewModel.handleEvent(FilterEvent.OnApplyClicked)
    }

    /**
     * The application must implement ConfigProvider, otherwise the cast throws.
     */
    private fun createViewModel(): FilterViewModel =
        (requireActivity().application as ConfigProvider).config.appComponent
            .filterViewModelFactory()
            .create(getScreenArguments())

    /**
     * Binds to the view that already exists for this fragment, and requireView throws if the
     * binding is read before that view is created or after it is destroyed.
     */
    private class ViewBindingFactory :
        (Fragment) -> FragmentFiltersFullScreenBinding {

        override fun invoke(fragment: Fragment) = FragmentFiltersFullScreenBinding.bind(fragment.requireView())
    }
}
