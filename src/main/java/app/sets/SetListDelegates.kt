/*
 * Shows a SetListItem as a pager of SetItem cards under a header that opens the item's deeplink.
 * bindList runs once per view holder: it creates a nested DelegatesAdapter built from
 * SetDelegates, attaches it to the pager and sets the header click. bindItem then runs on each
 * bind, swapping the adapter's items and switching the views between the empty and filled states.
 */
package app.sets

import ru.telnelio.wine.R

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.adapter.DelegatesAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.catalog.model.ItemDiffCallback
import app.ui.binding.PagerScreenBinding
import app.util2.Analytics
import app.util2.setOnDebouncedClickListener

object SetListDelegates {

    fun createDelegate(onItemClicked: (SetItem) -> Unit): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<SetListItem, ListItem, PagerScreenBinding>(::inflateBinding,
        { item: ListItem, _: List<ListItem>, _: Int -> item is SetListItem },
        block = { bindList(onItemClicked, this) },
        layoutInflater = { parent: ViewGroup ->
            LayoutInflater.from(parent.context)
        }
    )

    private fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): PagerScreenBinding =
        PagerScreenBinding.inflate(inflater, parent, false)

    private fun bindList(
        onItemClicked: (SetItem) -> Unit, scope: DelegateScope<SetListItem, PagerScreenBinding>
    ) {
        // Created once per view holder and reused across binds, so later binds only replace its
        // items instead of rebuilding the pager.
        val adapter = DelegatesAdapter(
            ItemDiffCallback,
            SetDelegates.createDelegate(onItemClicked)
        )

        scope.binding.pager.adapter = adapter

        scope.binding.header.root.setOnDebouncedClickListener {
            // The deeplink is read when the header is clicked, so it is the one from the currently
            // bound item.
            Analytics.openLink(scope.context, scope.item.deeplink)
        }

        scope.bind { payloads: List<Any> -> bindItem(adapter, scope, payloads) }
    }

    private fun bindItem(
        adapter: DelegatesAdapter, scope: DelegateScope<SetListItem, PagerScreenBinding>, payloads: List<Any>
    ) {
        adapter.items = scope.item.items
        // With no items, the footer and both header panels show and the pager hides. With items,
        // the pager, header image and title show instead.
        scope.binding.footer.root.isVisible = scope.item.isItemsEmpty
        scope.binding.pager.isVisible = !scope.item.isItemsEmpty
        scope.binding.header.firstPanel.root.isVisible = scope.item.isItemsEmpty
        scope.binding.header.secondPanel.root.isVisible = scope.item.isItemsEmpty
        scope.binding.header.imageView.isVisible = scope.item.hasItems
        scope.binding.header.titleText.isVisible = scope.item.hasItems
        scope.binding.header.titleText.text = scope.context.getString(R.string.see_all)
    }
}
