/*
 * Builds a list-adapter delegate that shows FilterCheckItem rows as a label with a switch.
 * Listeners are attached once in the DSL setup block, and the bind block only copies the title and
 * checked state into the views. A click does not change the view itself. It passes onClick a copy
 * of the item with the checked flag inverted, and the switch changes only when a new item is
 * bound.
 */
package app.shop

import app.shop.model.FilterCheckItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import app.ui.binding.SwitchRowBinding2
import app.util2.setOnDebouncedClickListener

object ItemDelegates {

    fun createDelegate(onClick: (FilterCheckItem) -> Unit): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<FilterCheckItem, Any, SwitchRowBinding2>(
            { layoutInflater, root -> SwitchRowBinding2.inflate(layoutInflater, root, false) },
            ItemMatcher(),
            ItemInflater,
            {
                (binding as SwitchRowBinding2).root.setOnDebouncedClickListener {
                    // Example: when filter.checked is false, onClick receives a copy whose filter
                    // has checked = true, and the bound item is left unchanged.
                    onClick((item as FilterCheckItem).copy(filter = (item as FilterCheckItem).filter.copy(checked = !(item as FilterCheckItem).filter.checked)))
                }
                (binding as SwitchRowBinding2).switchView.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        // This sends the same inverted copy as a row click, so both paths report
                        // one change.
                        onClick((item as FilterCheckItem).copy(filter = (item as FilterCheckItem).filter.copy(checked = !(item as FilterCheckItem).filter.checked)))
                    } //handle touch only in up action
                    // Consuming every touch keeps the switch from toggling itself; its state
                    // follows only the bound item.
                    true

                }
                // Runs on every bind, while the listeners above were set once per view holder.
                bind {
                    with(binding as SwitchRowBinding2) {
                        textView.text = (item as FilterCheckItem).title
                        switchView.isChecked = (item as FilterCheckItem).filter.checked
                    }
                }
            })
    }

    object ItemInflater : Function1<ViewGroup, LayoutInflater> {

        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater
                .from(parent.context)
        }
    }

    /**
     * Claims a row only when the item is a FilterCheckItem.
     */
    private class ItemMatcher : (Any?, List<Any>, Int) -> Boolean {
        override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
            return item is FilterCheckItem
        }
    }
}
