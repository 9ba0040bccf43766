/*
 * Builds the list rows for a filter. Each FilterItemItem becomes a check box with up to two flex
 * rows: one of tinted dots from its color list, and one of tinted, named metro tags. A row's
 * checked state comes from whether its item is in the passed checked list. Toggles are reported
 * through onItemClick, and nothing here changes that list.
 */
package app.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.event.FilterItemItem
import app.event.FilterItemItemMetro
import app.event.FilterItemItemMetroDot
import app.ui.DpConverter
import app.ui.dpToPx
import com.google.android.flexbox.FlexboxLayout
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.R
import app.ui.binding.FlexboxCheckBinding
import ru.telnelio.wine.ui.widget.font.SimpleTextView

fun createAdapterDelegate(checked: List<FilterItemItem>, onItemClick: (FilterItemItem, Boolean) -> Unit) =
    adapterDelegateViewBinding<FilterItemItem, Any, FlexboxCheckBinding>(::inflateBinding) {
        bind {
            binding.checkBox.text = item.name
            // The listener is cleared before isChecked is set because a recycled row still holds
            // the previous item's listener, and setting the state would then report a toggle the
            // user never made.
            binding.checkBox.setOnCheckedChangeListener(null)
            // Membership is tested against the list captured when the delegate was created, so a
            // row shows changes to that list only when it is bound again.
            binding.checkBox.isChecked = item in checked

            val lp = binding.container.layoutParams as ViewGroup.MarginLayoutParams
            // The margins are 6dp above and below, converted to pixels, and they are reapplied on
            // every bind.
            lp.setMargins(0, dpToPx(6), 0, dpToPx(6))
            binding.container.layoutParams = lp

            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                onItemClick.invoke(item, isChecked)
            }

            if (item.color.isEmpty()) {
                binding.firstFlex.visibility = View.GONE
            } else {
                binding.firstFlex.visibility = View.VISIBLE
                fillMetroDots(binding.firstFlex, item.color)
            }

            if (item.metro.isEmpty()) {
                binding.secondFlex.visibility = View.GONE
            } else {
                binding.secondFlex.visibility = View.VISIBLE
                fillMetroTags(binding.secondFlex, item.metro)
            }
        }

    }

private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup) =
    FlexboxCheckBinding.inflate(inflater, container, false)

fun fillMetroDots(tags: FlexboxLayout, metroList: List<FilterItemItemMetroDot>) {
    // Clearing first keeps a recycled row from stacking the previous item's dots next to the new
    // ones.
    tags.removeAllViews()
    for (i in metroList.indices) {
        val lay = LayoutInflater.from(tags.context)
            .inflate(R.layout.layout_metro_dots_tag, tags, false) as SimpleTextView
        val icon = ContextCompat.getDrawable(lay.context, R.drawable.bg_dot_64)
        val coloredIcon = DpConverter.tint(icon, metroList[i].getColorInt())
        lay.setCompoundDrawablesWithIntrinsicBounds(coloredIcon, null, null, null)
        tags.addView(lay)
    }
}

/**
 * Works like fillMetroDots, except that it uses the metro tag layout and each tag also shows the
 * metro name.
 */
fun fillMetroTags(tags: FlexboxLayout, metroList: List<FilterItemItemMetro>) {
    tags.removeAllViews()
    for (i in metroList.indices) {
        val lay = LayoutInflater.from(tags.context)
            .inflate(R.layout.layout_metro_tag, tags, false) as SimpleTextView
        val icon = ContextCompat.getDrawable(lay.context, R.drawable.bg_dot_64)
        val coloredIcon = DpConverter.tint(icon, metroList[i].getColorInt())
        lay.setCompoundDrawablesWithIntrinsicBounds(coloredIcon, null, null, null)
        lay.text = metroList[i].name
        tags.addView(lay)
    }
}
