/*
 * Builds the delegate for a month section. It claims only DateItem entries, shows the month as the
 * header text and renders the item's days in a nested list of EventDelegate cells. Each section
 * view holder owns its own nested adapter, which is created lazily on first bind and reused on
 * later binds. Every day tap goes to the onDayClicked callback passed in.
 */
package app.welvetro

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.adapter.DelegatesAdapter
import app.catalog.model.ItemDiffCallback
import app.event.DateItem
import app.ui.binding.LinearRecyclerBinding

/**
 * Section with a title and a nested list of days
 */
internal object SectionDelegate {
    fun createDelegate(onDayClicked: (Any) -> Unit): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<DateItem, Any, LinearRecyclerBinding>(
                ::inflateBinding,
                { o, _, _ ->
                    o is DateItem
                }, SectionInflater, { setupBinding(onDayClicked, this) }
        )
    }

    private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): LinearRecyclerBinding {
        return LinearRecyclerBinding.inflate(layoutInflater, root, false)
    }

    private fun setupBinding(onDayClicked: (Any) -> Unit, scope: DelegateScope<DateItem, LinearRecyclerBinding>) {
        // This runs once per view holder, so the lazy adapter lives as long as the holder and is
        // captured by the bind lambda.
        val adapter = createAdapter(onDayClicked)
        scope.bind { bindSection(scope, adapter, it) }
    }

    private fun bindSection(scope: DelegateScope<DateItem, LinearRecyclerBinding>, adapter: Lazy<DelegatesAdapter>, it: List<Any>) {
        scope.binding.apply {
            emptyText.text = scope.item.month
            // Each bind replaces the nested items with this section's days and then attaches the
            // same adapter object again.
            adapter.getAdapter().items = scope.item.days
            listView.adapter = adapter.getAdapter()
        }
    }

    /**
     * Every section holder builds its own DelegatesAdapter, with a fresh EventDelegate that shares
     * the same click callback.
     */
    private fun createAdapter(onDayClicked: (Any) -> Unit) = lazy {
        DelegatesAdapter(
                ItemDiffCallback,
                *arrayOf(
                        EventDelegate.createDelegate(onDayClicked)
                )
        )
    }

    private fun Lazy<DelegatesAdapter>.getAdapter(): DelegatesAdapter {
        return value
    }

    private object SectionInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
