/*
 * Shows sorting options as a bottom sheet and returns the user's choice to the caller through the
 * fragment result API. The view model gets its items from the screen arguments set in newInstance.
 * Adapter taps reach it as OnSortingItemClicked, and it emits a CloseScreen effect. onEvent then
 * publishes the updated list under REQUEST_KEY and dismisses the sheet.
 */
package sorting

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.ui.base.BottomSheetFragment
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.config.ConfigProvider
import app.ui.binding.BottomDialogSortingListBinding
import app.dialog.enableEdgeToEdge
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import ru.telnelio.wine.R
import sortingadapter.LeftSortingAdapterDelegate
import app.factory.lazyViewModel

class SortingBottomSheet : BottomSheetFragment<SortingViewState>(R.layout.bottom_dialog_sorting_list) {

    private val binding by viewBinding(BottomDialogSortingListBinding::bind)

    // The view model is created by the app's DI component from the screen arguments.
    override val viewModel: SortingViewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider).config
            .appComponent
            .sortingViewModelFactory()
            .create(getScreenArguments())
    }

    /**
     * The tap lambda only touches viewModel when a row is clicked, so building the adapter with
     * the fragment does not create the view model.
     */
    private val adapter = AsyncListDifferDelegationAdapter<ListItem>(
        ItemDiffCallback,
        LeftSortingAdapterDelegate { viewModel.handleEvent(SortingAction.OnSortingItemClicked(it)) }
    )

    override fun bindViews() {
        enableEdgeToEdge()
        with(binding) {
            recyclerView.adapter = adapter
            apply.isVisible = false
        }
    }

    override fun onEvent(event: UiEvent) {
        if (event is SortingEffect.CloseScreen) {
            // The caller reads the list back with REQUEST_KEY and FILTERS_KEY; items are copied
            // into an ArrayList because the Bundle call takes one.
            setFragmentResult(REQUEST_KEY, Bundle().apply { putParcelableArrayList(FILTERS_KEY, ArrayList(event.items)) })
            dismiss()
        }
    }

    override fun renderState(viewState: SortingViewState) = with(binding) {
        adapter.setItems(viewState.items)
        // Enabled only when the items differ from those the sheet opened with.
        apply.isEnabled = viewState.hasChanges
    }

    companion object {
        fun newInstance(arguments: SortingScreenArgument): SortingBottomSheet =
            SortingBottomSheet().apply { setScreenArguments(arguments) }
        const val REQUEST_KEY = "SortingBottomSheet.RESULT_KEY"
        const val FILTERS_KEY = "SortingBottomSheet.FILTERS_KEY"
    }
}
