/*
 * Builds a list adapter delegate that draws each FiltersItem as a filter row and sends taps to the
 * five callbacks passed in. On each bind, the row takes one of three forms: a lone clear-all icon
 * when the title or slug is empty, an on/off toggle when the item's type maps to CHECK, or a
 * selector showing the chosen names for any other type. Views are recycled, so each bind sets
 * visibility, text, colors, background and listeners again rather than trusting what the last item
 * left behind.
 */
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

fun createFilterDelegate(
    onFilterClicked: (FiltersItem) -> Unit,
    onFilterChecked: (FiltersItem, Boolean) -> Unit,
    onFilterClearClicked: (FiltersItem) -> Unit,
    onInfoClicked: () -> Unit,
    onFilterAllClearClicked: () -> Unit
): AdapterDelegate<List<Any>> {
    // Inflates with attachToRoot false, because the RecyclerView adds the item view to the parent
    // itself.
    return adapterDelegateViewBinding<FiltersItem, Any, FrameTextIconsBinding>(
        { layoutInflater, root ->
            FrameTextIconsBinding.inflateAndBind(layoutInflater, root, false)
        }
    ) {
        bind {
            binding.run {
                // Without a title or slug only the "clear all filters" button is shown
                if (item.title == "" || item.slug == "") {
                    // The early return leaves labelText, the other icons and the row listener as
                    // the last bind set them; only thirdIcon's visibility and listener are
                    // replaced.
                    actionRow.visibility = View.GONE
                    thirdIcon.visibility = View.VISIBLE
                    thirdIcon.setOnDebouncedClickListener { onFilterAllClearClicked() }
                    return@bind
                }
                // These two lines undo a clear-all layout this recycled view may have shown for an
                // earlier item.
                actionRow.visibility = View.VISIBLE
                thirdIcon.visibility = View.GONE

                // The item's type picks the form: only CHECK gives a toggle, and every other
                // result falls through to the selector branch.
                when (CheckOutBonusState.toCheckOutState(item.type)) {
                    CheckOutBonusState.CHECK -> {

                        labelText.text = item.title
                        firstIcon.visibility = View.GONE
                        secondIcon.visibility = View.VISIBLE
                        secondIcon.setOnDebouncedClickListener { onInfoClicked() }
                        // A null or empty checkedItems counts as off: grey style, and a tap calls
                        // onFilterChecked with true; any checked entry gives green style, and a
                        // tap passes false to switch it off.
                        if (item.checkedItems.isNullOrEmpty()) {
                            labelText.setTextColor(labelText.resolveColor(R.color.grey_50))
                            actionRow.background = context.getDrawable(R.drawable.background_corner_grey)
                            secondIcon.setImageResource(R.drawable.ic_filter_check)
                            actionRow.setOnDebouncedClickListener { onFilterChecked(item, true) }
                        } else {
                            labelText.setTextColor(labelText.resolveColor(R.color.green_100))
                            actionRow.background = context.getDrawable(R.drawable.background_green_tiny_corner)
                            secondIcon.setImageResource(R.drawable.ic_check_selected)
                            actionRow.setOnDebouncedClickListener { onFilterChecked(item, false) }
                        }
                    }
                    else -> {

                        // With at least one checked entry, the label shows joinCheckedNames in
                        // green, and firstIcon lets the user clear just this filter; with none,
                        // the label falls back to the grey title.
                        secondIcon.visibility = View.GONE
                        if (!item.checkedItems.isNullOrEmpty()) {
                            labelText.text = item.joinCheckedNames()
                            labelText.setTextColor(labelText.resolveColor(R.color.green_100))
                            actionRow.background = context.getDrawable(R.drawable.background_green_tiny_corner)
                            firstIcon.visibility = View.VISIBLE
                            firstIcon.setOnDebouncedClickListener { onFilterClearClicked(item) }
                        } else {
                            labelText.text = item.title
                            labelText.setTextColor(labelText.resolveColor(R.color.grey_50))
                            actionRow.background = context.getDrawable(R.drawable.background_corner_grey)
                            firstIcon.visibility = View.GONE
                        }
                        // A tap on the row always calls onFilterClicked, whether or not anything
                        // is selected.
                        actionRow.setOnDebouncedClickListener { onFilterClicked(item) }
                        thirdIcon.setOnDebouncedClickListener { onFilterAllClearClicked() }
                    }
                }
            }
        }
    }
}
