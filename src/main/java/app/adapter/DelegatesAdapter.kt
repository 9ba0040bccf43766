package app.adapter

import androidx.recyclerview.widget.DiffUtil
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * List adapter of ListItem rows. A delegate written for List<Any> only reads the items, so it is
 * registered as is.
 */
@Suppress("UNCHECKED_CAST")
open class DelegatesAdapter(
    diffCallback: DiffUtil.ItemCallback<ListItem>,
    vararg delegates: AdapterDelegate<out List<Any>>,
) : AsyncListDifferDelegationAdapter<ListItem>(diffCallback) {

    init {
        delegates.forEach { delegatesManager.addDelegate(it as AdapterDelegate<List<ListItem>>) }
    }
}
