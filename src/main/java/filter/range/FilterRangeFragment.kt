/*
 * Shows a range bar for one range filter, reads its bounds from the screen arguments, and sends
 * each settled pin change and apply tap to FilterRangeViewModel. Rendered state drives the label,
 * the pin positions, whether apply is enabled and the host activity's clear control. When the view
 * model emits OnRangeChanged, the fragment publishes the updated item as a fragment result and
 * pops the back stack, so the caller receives the selection under the "FilterRangeFragment" key.
 */
package filter.range

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.factory.FragmentFactoryProvider
import app.logging.Logger
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentFilterRangeBinding
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersHostActivity
import ru.telnelio.wine.ui.widget.rangeBar.SimpleRangeBar

class FilterRangeFragment : BaseStateFragment<Any?>(R.layout.fragment_filter_range) {

    companion object {
        fun newInstance(arguments: FilterRangeScreenArgument): FilterRangeFragment {
            val fragment = FilterRangeFragment()
            fragment.setScreenArguments(arguments)
            return fragment
        }
    }

    private val binding by fragmentViewBinding({ FragmentFilterRangeBinding.bind(it.requireView()) })

    override fun onViewInitialized() {
        with(binding) {
            (activity as? FiltersHostActivity)?.setToolbarTitle(
                (getScreenArguments() as FilterRangeScreenArgument).item.filterTitle
            )

            // Moving only rewrites the label locally; state reaches the view model only when the
            // drag settles in onRangeChanged.
            rangeBar.setOnRangeBarChangeListener(object : SimpleRangeBar.OnRangeBarChangeListener {
                override fun onRangeMoving(
                    bar: SimpleRangeBar,
                    index1: Int,
                    index2: Int,
                    text1: String?,
                    text2: String?
                ) {
                    label.text = "$text1 - $text2"
                }

                override fun onRangeChanged(
                    bar: SimpleRangeBar,
                    index1: Int,
                    index2: Int,
                    text1: String?,
                    text2: String?
                ) {
                    // Pin texts are parsed as integers and a null text becomes 0, so texts "200"
                    // and "900" give min 200, max 900.
                    viewModel.handleEvent(FilterRangeAction.OnRangeChanged(
                        min = text1?.toInt() ?: 0,
                        max = text2?.toInt() ?: 0
                    ))
                }
            })

            apply.setOnDebouncedClickListener { onApplyClick(it) }
            val item = (getScreenArguments() as FilterRangeScreenArgument).item

            // The pins and the tick range come from the item's bounds, one tick per unit; any
            // exception here is only logged, so setup continues.
            try {
                rangeBar.setPinValues(item.min.toFloat(), item.max.toFloat())
                rangeBar.setTickRange(item.min.toFloat(), item.max.toFloat(), 1f)
            } catch (e: Exception) {
                Logger.logDebugThrowable(e)
            }

            rangeBar.setPinValues(item.min.toFloat(), item.max.toFloat())
            rangeBar.setDrawTicks(false)
            label.text = "${item.min} - ${item.max}"
        }
    }

    private fun onApplyClick(view: View) {
        viewModel.handleEvent(FilterRangeAction.ApplyAction)
    }

    /**
     * provideViewModel calls requireActivity, so it must not run before the fragment is attached.
     */
    private val factoryProvider = FragmentFactoryProvider(this, this::provideViewModel)

    override val viewModel: FilterRangeViewModel by viewModels(
        factoryProducer = factoryProvider
    )

    /**
     * Builds the view model through the app component's assisted factory and hands it the same
     * screen argument the fragment was created with.
     */
    private fun provideViewModel(): FilterRangeViewModel {
        return (requireActivity().application as ConfigProvider).config.appComponent
            .filterRangeViewModelFactory().create(getScreenArguments() as FilterRangeScreenArgument)
    }

    override fun onRender(viewState: Any?) = render(viewState as FilterRangeViewState)

    override fun onEvent(event: UiEvent) {
        when (event) {
            is FilterRangeEvent.OnRangeChanged -> {
                // The updated item goes into the bundle under the same string used as the result
                // request key.
                setFragmentResult("FilterRangeFragment", bundleOf("FilterRangeFragment" to event.item))
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    fun render(viewState: FilterRangeViewState) {
        with(binding) {
            apply.isEnabled = viewState.modified
            label.text = viewState.label
            // A null current bound falls back to the item's own limit, so after ClearAction the
            // pins return to the full range.
            rangeBar.setPinValues(viewState.currentMin?.toFloat() ?: viewState.item.min.toFloat(),
                (viewState.currentMax ?: viewState.item.max).toFloat())
            (activity as? FiltersHostActivity)?.setClearVisible(viewState.dirty)
        }
    }
}
