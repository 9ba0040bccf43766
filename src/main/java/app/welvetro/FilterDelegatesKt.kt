package app.welvetro

import ru.telnelio.wine.R

import android.view.View
import app.checkout.CheckOutBonusState
import app.event.FiltersItem
import app.ui.binding.FrameTextIconsBinding
import app.util2.setOnDebouncedClickListener
import app.util2.resolveColor
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Builds the filter chip row. Every branch sets each view's visibility and listener itself,
 * because recycled rows keep whatever the previous item left behind.
 */
fun createFilterDelegate(
    onFilterClicked: (FiltersItem) -> Unit,
    onFilterChecked: (FiltersItem, Boolean) -> Unit,
    onFilterClearClicked: (FiltersItem) -> Unit,
    onInfoClicked: () -> Unit,
    onFilterAllClearClicked: () -> Unit
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<FiltersItem, Any, FrameTextIconsBinding>(
        { layoutInflater, root ->
            FrameTextIconsBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            binding.run {
                // Without a title or slug only the "clear all filters" button is shown
                if (item.title == "" || item.slug == "") {
                    // The chip is hidden, so its stale text and colour from a recycled row never
                    // show.
                    layoutFilter.visibility = View.GONE
                    ivClearAllFilters.visibility = View.VISIBLE
                    ivClearAllFilters.setOnDebouncedClickListener { onFilterAllClearClicked() }
                    return@bind
                }
                layoutFilter.visibility = View.VISIBLE
                ivClearAllFilters.visibility = View.GONE

                // Only CHECK types get the toggle behaviour. Every other type, including unknown
                // ones, falls through to the regular selectable filter.
                when (CheckOutBonusState.toCheckOutState(item.type)) {
                    CheckOutBonusState.CHECK -> {

                        chip.text = item.title
                        // The close icon belongs to the regular branch. It is hidden here in case
                        // a recycled row still shows it.
                        ivClose.visibility = View.GONE
                        ivInfo.visibility = View.VISIBLE
                        ivInfo.setOnDebouncedClickListener { onInfoClicked() }
                        if (item.checkedItems.isNullOrEmpty()) {
                            chip.setTextColor(chip.resolveColor(R.color.grey_50))
                            layoutFilter.background = context.getDrawable(R.drawable.background_corner_grey)
                            ivInfo.setImageResource(R.drawable.ic_filter_check)
                            // With nothing checked, a tap asks to check the filter (true). With
                            // something checked, a tap asks to uncheck it (false).
                            layoutFilter.setOnDebouncedClickListener { onFilterChecked(item, true) }
                        } else {
                            chip.setTextColor(chip.resolveColor(R.color.green_100))
                            layoutFilter.background = context.getDrawable(R.drawable.background_green_tiny_corner)
                            ivInfo.setImageResource(R.drawable.ic_check_selected)
                            layoutFilter.setOnDebouncedClickListener { onFilterChecked(item, false) }
                        }
                    }
                    else -> {

                        // The info icon and its listener belong only to CHECK rows.
                        ivInfo.visibility = View.GONE
                        if (!item.checkedItems.isNullOrEmpty()) {
                            // A selected filter shows its chosen names instead of its title.
                            chip.text = item.joinCheckedNames()
                            chip.setTextColor(chip.resolveColor(R.color.green_100))
                            layoutFilter.background = context.getDrawable(R.drawable.background_green_tiny_corner)
                            ivClose.visibility = View.VISIBLE
                            ivClose.setOnDebouncedClickListener { onFilterClearClicked(item) }
                        } else {
                            chip.text = item.title
                            chip.setTextColor(chip.resolveColor(R.color.grey_50))
                            layoutFilter.background = context.getDrawable(R.drawable.background_corner_grey)
                            ivClose.visibility = View.GONE
                        }
                        layoutFilter.setOnDebouncedClickListener { onFilterClicked(item) }
                        ivClearAllFilters.setOnDebouncedClickListener { onFilterAllClearClicked() }
                    }
                }
            }
        }
    }
}
