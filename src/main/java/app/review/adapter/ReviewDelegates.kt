/*
 * Builds the adapter delegate that shows a ReviewSummaryItem among ListItem rows, using a
 * ReviewItemBinding inflated through ItemInflater.
 */
package app.review.adapter

import app.catalog.model.ListItem
import app.ui.binding.ReviewItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createDelegate() = adapterDelegateViewBinding<ReviewSummaryItem, ListItem, ReviewItemBinding>(
    viewBinding = { layoutInflater, parent -> ReviewItemBinding.inflate(layoutInflater, parent, false) },
    layoutInflater = ItemInflater
) {
    bind {
        binding.icon.setColorFilter(getColor(item.fillColor))
        binding.name.text = item.name
        binding.name.setTextColor(getColor(item.emptyColor))
        binding.count.text = item.count.toString()
        binding.count.setTextColor(getColor(item.emptyColorRes))
        // toInt truncates the float, so count 2 of fullStars 3 gives 66.67 and shows 66.
        binding.ratio.progress = item.ratioPercent.toInt()
    }
}
