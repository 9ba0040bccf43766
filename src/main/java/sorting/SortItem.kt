package sorting

import android.os.Parcelable
import app.catalog.model.ListItem
import app.config.AppConfig
import kotlinx.parcelize.Parcelize

/**
 * One sort option of a list: the server's code, its title and whether it is the chosen one.
 */
@Parcelize
data class SortItem(
    val code: String,
    val title: String,
    val isSelected: Boolean,
) : ListItem, Parcelable {
    override val itemId: String get() = code
    override val diffHash: Int get() = hashCode()

    /** The query part that asks the server for this order. */
    val query: String get() = "&sort=$code"

    companion object {
        /** The order used while none is chosen: the variant Remote Config picked at start. */
        fun defaultSort(): SortItem = SortItem(AppConfig.variant, "", true)
    }
}
