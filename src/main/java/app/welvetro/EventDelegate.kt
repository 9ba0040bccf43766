package app.welvetro

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate as BindingAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.event.EventDayItem
import app.ui.binding.CardTextBinding5
import app.util2.setOnDebouncedClickListener

/**
 * Day cell. Days with events are colored and clickable; other days are greyed out.
 */
internal object EventDelegate {
    fun createDelegate(onDayClicked: (Any) -> Unit): AdapterDelegate<Any> {
        return BindingAdapterDelegate(
                ::inflateBinding,
                { o, _, _ ->
                    o is EventDayItem
                }, { setupBinding(onDayClicked, it) }, EventInflater
        )
    }

    private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): CardTextBinding5 {
        return CardTextBinding5.inflate(layoutInflater, root, false)
    }

    private fun setupBinding(onDayClicked: (Any) -> Unit, scope: DelegateScope<Any>) {
        scope.onBind { bindEvent(scope, onDayClicked, it) }
    }

    private fun bindEvent(scope: DelegateScope<Any>, onDayClicked: (Any) -> Unit, it: List<Any>) {
        scope.binding<CardTextBinding5>().apply {
            primaryText.text = scope.item<EventDayItem>().number
            secondaryText.text = scope.item<EventDayItem>().dayOfWeek
            // A count above zero marks a day with events: it gets the item's text color, a
            // background from colorResId, and a click handler.
            if (scope.item<EventDayItem>().count > 0) {
                // Color.parseColor throws IllegalArgumentException if textColor is not a valid
                // color string.
                primaryText.setTextColor(Color.parseColor(scope.item<EventDayItem>().textColor))
                secondaryText.setTextColor(Color.parseColor(scope.item<EventDayItem>().textColor))
                viewEvent.setBackgroundColor(scope.color(scope.item<EventDayItem>().colorResId))
                // The callback receives dateNum, not the item.
                viewEvent.setOnDebouncedClickListener { onDayClicked(scope.item<EventDayItem>().dateNum) }
            } else {
                // Days with a count of zero or less get a fixed grey text color.
                primaryText.setTextColor(Color.parseColor("#BFBFBF"))
                secondaryText.setTextColor(Color.parseColor("#BFBFBF"))
            }
        }
    }

    private object EventInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
