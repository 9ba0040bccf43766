/*
 * Shows a bottom sheet for choosing a numeric range, with typed min and max fields, preset range
 * chips and an optional switch. View listeners turn each input into a RangeComboAction for the
 * view model. renderState redraws every widget from the returned RangeComboViewState. onEvent
 * finishes the apply step. The screen argument supplies the filter item, which seeds the view
 * model, input limits and title, and the quick filter item that is copied into the result.
 */
package app.filter.rangecombo

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.adapter.DelegatesAdapter
import app.catalog.DigitsInputFilter
import app.catalog.model.ItemDiffCallback
import app.categories.CategoryDelegates
import app.ui.binding.BottomDialogFilterRangeComboBinding
import app.dialog.enableEdgeToEdge
import app.ui.ItemSpacingDecoration
import app.ui.base.BottomSheetFragment
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.dpToPx
import app.ui.setOnDoneAction
import app.ui.setTextIfChanged
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import app.factory.lazyViewModel
import com.google.android.flexbox.FlexboxLayoutManager

class RangeComboBottomSheet : BottomSheetFragment<RangeComboViewState>(R.layout.bottom_dialog_filter_range_combo) {
    companion object Factory {
        private const val SPACING_DP = 10

        /**
         * Stores the argument on the fragment, where viewModel creation, bindViews and onEvent
         * read it back through getScreenArguments.
         */
        fun newInstance(arguments: RangeComboScreenArgument): RangeComboBottomSheet {
            return RangeComboBottomSheet().apply {
                setScreenArguments(arguments)
            }
        }
    }

    private val binding by fragmentViewBinding { fragment -> BottomDialogFilterRangeComboBinding.bind(fragment.requireView()) }
    /**
     * The app component factory builds the view model from the filter item in the screen argument,
     * so the argument must be set before first access.
     */
    override val viewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider).config.appComponent
            .rangeComboViewModelFactory()
            .create((getScreenArguments() as RangeComboScreenArgument).item)
    }
    /**
     * Chip taps only send OnChipClicked; the chips shown are whatever renderState later receives
     * in viewState.ranges.
     */
    private val adapter: DelegatesAdapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
            CategoryDelegates.createDelegate(
                onClick = { viewModel.handleEvent(RangeComboAction.OnChipClicked(it)) }
            ),
        )
    }

    /**
     * Hides the soft keyboard using the fragment view's window token; the safe calls skip this
     * when the fragment has no activity.
     */
    private fun hideKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            this@RangeComboBottomSheet.view?.getWindowToken(),
            0
        )
    }

    override fun bindViews() = with(binding) {
        enableEdgeToEdge()

        val layoutManager = FlexboxLayoutManager(requireContext())
        includedFirst.rvRanges.layoutManager = layoutManager
        includedFirst.rvRanges.addItemDecoration(ItemSpacingDecoration(dpToPx(SPACING_DP)))
        includedFirst.rvRanges.adapter = adapter

        includedSecond.textTitle.text = (getScreenArguments() as RangeComboScreenArgument).item.filterTitle
        includedSecond.textReset.setOnDebouncedClickListener { viewModel.handleEvent(RangeComboAction.OnClearClicked) }

        // Both fields get the same digit limit from the filter item; assigning filters replaces
        // any the layout set.
        includedFirst.etFrom.filters = arrayOf(
            DigitsInputFilter(
                (getScreenArguments() as RangeComboScreenArgument).item.maxDigitsInput
            )
        )
        includedFirst.etTo.filters = arrayOf(
            DigitsInputFilter(
                (getScreenArguments() as RangeComboScreenArgument).item.maxDigitsInput
            )
        )

        // Every keystroke sends the raw text, or null, as OnMinChanged; OnMinApplied is sent
        // separately on done or focus loss.
        includedFirst.etFrom.doAfterTextChanged {
            viewModel.handleEvent(RangeComboAction.OnMinChanged(it?.toString()))
        }

        includedFirst.etFrom.setOnDoneAction {
            viewModel.handleEvent(RangeComboAction.OnMinApplied)
            hideKeyboard()
        }

        includedFirst.etTo.doAfterTextChanged {
            viewModel.handleEvent(RangeComboAction.OnMaxChanged(it?.toString()))
        }
        includedFirst.etTo.setOnDoneAction {
            viewModel.handleEvent(RangeComboAction.OnMaxApplied)

            hideKeyboard()
        }

        // Gaining focus sends OnMinFocus and losing it sends OnMinApplied, so leaving the field by
        // tapping elsewhere commits the value just as the done key does.
        includedFirst.etFrom.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.handleEvent(RangeComboAction.OnMinFocus)
            }

            if (!hasFocus) {
                viewModel.handleEvent(RangeComboAction.OnMinApplied)
            }
        }

        includedFirst.etTo.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.handleEvent(RangeComboAction.OnMaxFocus)
            }

            if (!hasFocus) {
                viewModel.handleEvent(RangeComboAction.OnMaxApplied)
            }
        }

        button.setOnClickListener { viewModel.handleEvent(RangeComboAction.OnApplyClicked) }

        // The switch never toggles itself; on ACTION_UP it sends OnCheckBoxClicked, and its
        // checked state comes only from renderState.
        includedFirst.filterSwitch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                viewModel.handleEvent(RangeComboAction.OnCheckBoxClicked)
            }
            true // Consume the touch event to prevent any default behavior
        }

        includedFirst.etTo.inputType =
            (getScreenArguments() as RangeComboScreenArgument).item.inputType
        includedFirst.etFrom.inputType =
            (getScreenArguments() as RangeComboScreenArgument).item.inputType
        root.setOnDebouncedClickListener { hideKeyboard() }
    }

    /**
     * On OnApply, this copies the quick filter item from the argument with the new range as its
     * type, posts it to the parent fragment manager and closes the sheet; other events are
     * ignored.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is RangeComboEvent.OnApply -> {
                val bundle = Bundle()
                // Any code that reads this result must use this bundle key and the request key
                // below.
                bundle.putParcelable(
                    "range_combo",
                    (getScreenArguments() as RangeComboScreenArgument).quickFilterItem.copy(
                        type = event.item
                    )
                )
                parentFragmentManager.setFragmentResult("RangeComboBottomSheet.RESULT_KEY", bundle)

                dismiss()
            }

            else -> Unit
        }
    }

    /**
     * Pushes the whole state into the views on each render.
     */
    override fun renderState(viewState: RangeComboViewState) = with(binding) {
        adapter.items = viewState.ranges

        includedFirst.textSymbolFrom.text = viewState.symbol
        includedFirst.textSymbolTo.text = viewState.symbol
        button.isEnabled = viewState.isChanged
        includedFirst.filterSwitch.text = viewState.checkBoxTitle
        includedFirst.filterSwitch.isChecked = viewState.isCheckBoxChecked
        includedFirst.filterSwitch.isVisible = viewState.hasCheckBox
        includedSecond.textReset.isVisible = viewState.hasSelection
        includedFirst.etTo.hint = viewState.maxText
        includedFirst.etFrom.hint = viewState.minText
        // Field texts come from the state's selected values, so a chip tap or reset changes them;
        // each write can fire doAfterTextChanged and send another OnMinChanged or OnMaxChanged.
        includedFirst.etFrom.setTextIfChanged(viewState.selectedMinText)
        includedFirst.etTo.setTextIfChanged(viewState.selectedMaxText)
    }
}
