/*
 * Models one tab of the carousel and picks its chip icon from the selection flag.
 */
package app.catalog4

import androidx.annotation.DrawableRes
import ru.telnelio.wine.R
import app.catalog.model.ListItem
import java.util.UUID

data class HorizontalProductTabItem(
    val categoryId: Int,
    val name: String?,
    val deepLink: String?,
    val items: List<ListItem>,
    val isSelected: Boolean
) : ListItem {
    @DrawableRes
    val iconResId = if (isSelected) R.drawable.ic_filter_chip_selected
    else R.drawable.ic_filter_chip_not_selected

    /**
     * A null name gives a random id, so such a tab gets a new itemId each time it is built.
     */
    override val itemId: String = name ?: UUID.randomUUID().toString()

    /**
     * categoryId and items are left out, so a tab whose products change keeps the same diffHash.
     */
    private val hash: Int = listOf(name, deepLink, isSelected).hashCode()

    override val diffHash: Int get() = hash
}
