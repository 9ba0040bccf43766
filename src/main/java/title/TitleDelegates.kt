package title

import app.catalog.model.ListItem
import app.ui.binding.TwoLineCardBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * A block title in the product card list.
 */
data class TitleItem(val title: String) : ListItem {
    override val itemId = title
    override val diffHash = hashCode()
}

fun titleAdapterDelegate() =
    adapterDelegateViewBinding<TitleItem, ListItem, TwoLineCardBinding>(
        { layoutInflater, root -> TwoLineCardBinding.inflate(layoutInflater, root, false) }
    ) {
        bind { binding.titleText.text = item.title }
    }
