/*
 * The sheet builds its view model from the Range in the screen arguments. bindViews limits the bar
 * to the range's min and max, updates the label while a pin is dragged and sends the final pins as
 * OnRangeChanged; Apply sends ApplyAction. renderState enables Apply only while the range has been
 * modified and sets the label and pins from the state. When the view model emits
 * FilterRangeEvent.OnRangeChanged, onEvent copies the chip from the arguments with the event's
 * item, posts it to the parent fragment manager and dismisses.
 */
package app.range

import androidx.core.os.bundleOf
import app.config.ConfigProvider
import app.factory.lazyViewModel
import app.ui.base.BottomSheetFragment
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.binding.FragmentFilterRangeBinding
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import filter.range.FilterRangeAction
import filter.range.FilterRangeEvent
import filter.range.FilterRangeScreenArgument
import filter.range.FilterRangeViewModel
import filter.range.FilterRangeViewState
import ru.telnelio.wine.R
import ru.telnelio.wine.ui.widget.rangeBar.SimpleRangeBar

/**
 * Quick range filter of the catalog: the same bar as the full filter screen, in a sheet. Apply
 * returns the chip with the chosen range to the parent fragment.
 */
class RangeBottomSheet : BottomSheetFragment<FilterRangeViewState>(R.layout.fragment_filter_range) {

    private val binding by fragmentViewBinding { fragment -> FragmentFilterRangeBinding.bind(fragment.requireView()) }

    override val viewModel: FilterRangeViewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider).config.appComponent
            .filterRangeViewModelFactory()
            .create(FilterRangeScreenArgument(getScreenArguments<RangeArguments>().item))
    }

    override fun bindViews() = with(binding) {
        val item = getScreenArguments<RangeArguments>().item
        // A step of 1 makes every whole number between min and max a pin position, e.g. 100 to
        // 5000 gives 4901 positions.
        rangeBar.setTickRange(item.min.toFloat(), item.max.toFloat(), 1f)
        rangeBar.setDrawTicks(false)
        rangeBar.setOnRangeBarChangeListener(object : SimpleRangeBar.OnRangeBarChangeListener {
            // During a drag only the label changes; the view model hears nothing until the pins
            // are released.
            override fun onRangeMoving(bar: SimpleRangeBar, index1: Int, index2: Int, text1: String?, text2: String?) {
                label.text = "$text1 - $text2"
            }

            override fun onRangeChanged(bar: SimpleRangeBar, index1: Int, index2: Int, text1: String?, text2: String?) {
                // The pin texts are read as whole numbers, e.g. pins on 300 and 1500 send min 300
                // and max 1500; a null text counts as 0.
                viewModel.handleEvent(FilterRangeAction.OnRangeChanged(min = text1?.toInt() ?: 0, max = text2?.toInt() ?: 0))
            }
        })
        apply.setOnDebouncedClickListener { viewModel.handleEvent(FilterRangeAction.ApplyAction) }
    }

    override fun renderState(viewState: FilterRangeViewState) = with(binding) {
        apply.isEnabled = viewState.modified
        label.text = viewState.label
        // With no chosen bound, the pin falls back to the range's own bound, so an untouched range
        // shows both pins at the ends.
        rangeBar.setPinValues(
            (viewState.currentMin ?: viewState.item.min).toFloat(),
            (viewState.currentMax ?: viewState.item.max).toFloat()
        )
    }

    override fun onEvent(event: UiEvent) {
        if (event is FilterRangeEvent.OnRangeChanged) {
            val chip = getScreenArguments<RangeArguments>().quickFilterItem.copy(type = event.item)
            // The parent must listen on "RangeBottomSheet.RESULT_KEY" and read the chip under
            // "filter"; any other UiEvent is ignored here.
            parentFragmentManager.setFragmentResult("RangeBottomSheet.RESULT_KEY", bundleOf("filter" to chip))
            dismiss()
        }
    }

    companion object {
        fun newInstance(arguments: RangeArguments): RangeBottomSheet =
            RangeBottomSheet().apply { setScreenArguments(arguments) }
    }
}
