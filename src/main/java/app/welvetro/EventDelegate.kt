/*
 * Builds the delegate for one day cell in a nested day list. It claims only EventDayItem entries,
 * shows the day number and weekday, and styles the cell by the item's count. Days with a positive
 * count get the item's text color and background, and they pass dateNum to the given callback when
 * tapped. Days with a zero or negative count are grey, transparent and not clickable.
 */
package app.welvetro

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.event.EventDayItem
import app.ui.binding.CardTextBinding5
import app.util2.setOnDebouncedClickListener

/**
 * Day cell. Days with events are colored and clickable; other days are greyed out.
 */
internal object EventDelegate {
    fun createDelegate(onDayClicked: (Any) -> Unit): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<EventDayItem, Any, CardTextBinding5>(
                ::inflateBinding,
                { o, _, _ ->
                    o is EventDayItem
                }, EventInflater, { setupBinding(onDayClicked, this) }
        )
    }

    private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): CardTextBinding5 {
        return CardTextBinding5.inflate(layoutInflater, root, false)
    }

    private fun setupBinding(onDayClicked: (Any) -> Unit, scope: DelegateScope<EventDayItem, CardTextBinding5>) {
        scope.bind { bindEvent(scope, onDayClicked, it) }
    }

    private fun bindEvent(scope: DelegateScope<EventDayItem, CardTextBinding5>, onDayClicked: (Any) -> Unit, it: List<Any>) {
        scope.binding.apply {
            primaryText.text = scope.item.number
            secondaryText.text = scope.item.dayOfWeek
            if (scope.item.count > 0) {
                // parseColor throws IllegalArgumentException if textColor is not a valid color
                // string such as #RRGGBB.
                primaryText.setTextColor(Color.parseColor(scope.item.textColor))
                secondaryText.setTextColor(Color.parseColor(scope.item.textColor))
                contentLayout.setBackgroundColor(scope.getColor(scope.item.colorResId))
                contentLayout.setOnDebouncedClickListener { onDayClicked(scope.item.dateNum) }
            } else {
                primaryText.setTextColor(Color.parseColor("#BFBFBF"))
                secondaryText.setTextColor(Color.parseColor("#BFBFBF"))
                contentLayout.setBackgroundColor(Color.TRANSPARENT)
                contentLayout.setOnClickListener(null)
                // This must come after setOnClickListener(null), because Android's
                // setOnClickListener marks the view clickable even when the listener is null.
                contentLayout.isClickable = false
            }
        }
    }

    private object EventInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
