/*
 * Builds a list-adapter delegate that shows FilterChipItem rows as a title, an optional subtitle
 * and an optional hint icon. createDelegate hands the AdapterDelegates DSL an inflating lambda,
 * HintMatcher to claim rows and HintInflater to get a LayoutInflater. The setup block registers
 * bindHint, and bindHint runs bindHintItems on every bind.
 */
package app.shop

import app.shop.model.FilterChipItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ConstraintViewBinding
import app.util2.setOnDebouncedClickListener

object HintDelegates {

    /**
     * Row clicks go to onClick, and icon clicks go to onHintClicked. The returned delegate is
     * typed for List<Any>, so it can share an adapter with other delegates.
     */
    fun createDelegate(onClick: (FilterChipItem) -> Unit, onHintClicked: (FilterChipItem.HintAction) -> Unit): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<FilterChipItem, Any, ConstraintViewBinding>(
                { layoutInflater, root -> ConstraintViewBinding.inflate(layoutInflater, root, false) },
                HintMatcher(),
                HintInflater,
                {
                    bindHint(onClick, onHintClicked, this)
                })
    }


    /**
     * Returns the inflater for the parent's context, and the DSL passes it to the binding lambda
     * in createDelegate.
     */
    object HintInflater : Function1<ViewGroup, LayoutInflater> {

        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater
                    .from(parent.context)
        }
    }

    /**
     * Claims a row only when the item is a FilterChipItem; the item list and position are not
     * consulted.
     */
    private class HintMatcher : (Any?, List<Any>, Int) -> Boolean {
        override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
            return item is FilterChipItem
        }
    }

    /**
     * Only registers the bind callback. The views are filled later, each time the adapter binds an
     * item to this holder.
     */
    private fun bindHint(onClick: (FilterChipItem) -> Unit, onHintClicked: (FilterChipItem.HintAction) -> Unit, scope: DelegateScope<FilterChipItem, ConstraintViewBinding>) {
        scope.bind {
            bindHintItems(scope, onClick, onHintClicked, it)
        }
    }

    private fun bindHintItems(
            scope: DelegateScope<FilterChipItem, ConstraintViewBinding>,
            onClick: (FilterChipItem) -> Unit,
            onHintClicked: (FilterChipItem.HintAction) -> Unit,
            items: List<Any>) {

        with(scope.binding as ConstraintViewBinding) {
                    // The listeners are set again on each bind and read scope.item only when
                    // clicked, so a click reports whichever item is bound at that moment.
                    root.setOnDebouncedClickListener { onClick(scope.item) }
                    icon.setOnDebouncedClickListener {
                        (scope.item as FilterChipItem).filterHint?.also {
                            onHintClicked(it)
                        }
                    }
                    (scope.item as FilterChipItem).apply {
                        this@with.titleText.text = this.title
                        // GONE also frees the subtitle's layout space. The text is still set on
                        // the next line whether or not it shows.
                        this@with.subtitleText.visibility = if (this.showDescription) View.VISIBLE else View.GONE
                        this@with.subtitleText.text = this.description
                        icon.visibility = if (this.showHint) View.VISIBLE else View.GONE
                    }
                }
    }
}
