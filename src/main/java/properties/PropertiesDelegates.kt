package properties

import app.catalog.model.ListItem
import app.ui.binding.TwoLineCardBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * One property of the product: its name and value.
 */
data class PropertyItem(val name: String, val value: String) : ListItem {
    override val itemId = name
    override val diffHash = hashCode()
}

fun propertiesAdapterDelegate() =
    adapterDelegateViewBinding<PropertyItem, ListItem, TwoLineCardBinding>(
        { layoutInflater, root -> TwoLineCardBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.titleText.text = item.name
            binding.subtitleText.text = item.value
        }
    }
