/*
 * Builds the adapter delegate that draws NotificationItem entries as toggle rows in
 * ToggleRowBinding, with views inflated through NotificationInflater. Taps on tapZone go through
 * handleClick to onSwitchChanged with the bound item. On each bind, bindNotification sets the
 * switch state, the loading shimmer and the visibility of switch, title and subtitle from the
 * item.
 */
package ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ListItem
import app.catalog3.visibilityIf
import app.logging.Logger
import app.ui.binding.ToggleRowBinding
import app.util2.setOnDebouncedClickListener
import app.util2.setShimmerVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import orders2.NotificationItem

object NotificationDelegate {

	fun createDelegate(
		onSwitchChanged: (NotificationItem) -> Unit
	): AdapterDelegate<List<ListItem>> =
		adapterDelegateViewBinding<NotificationItem, ListItem, ToggleRowBinding>(
			::inflateBinding,
			{ item, _, _ -> item is NotificationItem },
			NotificationInflater
		) { initViewHolder(onSwitchChanged, this) }

	private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
		ToggleRowBinding.inflate(layoutInflater, root, false)

	private fun initViewHolder(
		onSwitchChanged: (NotificationItem) -> Unit, 
		scope: AdapterDelegateViewBindingViewHolder<NotificationItem, ToggleRowBinding>
	) {
		val binding = scope.binding

		// The listener sits on the tap zone, not on the switch, and it reads the item at click
		// time, so recycled rows report their current item.
		binding.tapZone.setOnDebouncedClickListener { view -> handleClick(onSwitchChanged,scope, view) }
		scope.bind { items -> bindNotification(scope,items) }
	}

	private fun handleClick(
		onSwitchChanged: (NotificationItem) -> Unit,
		scope: AdapterDelegateViewBindingViewHolder<NotificationItem, ToggleRowBinding>,
		view: View
	) {
		onSwitchChanged.invoke(scope.item)
	}

	private fun bindNotification(
		scope: AdapterDelegateViewBindingViewHolder<NotificationItem, ToggleRowBinding>,
		items: List<Any>
	) {
		val binding = scope.binding

		Logger.logDebug("bind ${scope.item}")
		// Nothing here changes item.checked; the switch shows whatever checked value the next
		// bound item carries.
		binding.switchNotification.isChecked = scope.item.checked
		binding.switchNotification.visibilityIf { scope.isSwitchEnabled() }


		// The shimmer follows item.loading on every bind, so it clears once an item with loading
		// false is bound.
		binding.toggleRow.shimmerLayout.setShimmerVisible(scope.item.loading)
		binding.title.visibilityIf { scope.isTitleEnabled() }
		binding.subtitle.visibilityIf { scope.isSubtitleEnabled() }
	}

	/**
	 * All three helpers return item.enabled, so switch, title and subtitle share one condition.
	 */
	private fun AdapterDelegateViewBindingViewHolder<NotificationItem, ToggleRowBinding>.isSwitchEnabled() =
		item.enabled

	private fun AdapterDelegateViewBindingViewHolder<NotificationItem, ToggleRowBinding>.isTitleEnabled() =
		item.enabled

	private fun AdapterDelegateViewBindingViewHolder<NotificationItem, ToggleRowBinding>.isSubtitleEnabled() =
		item.enabled
}
