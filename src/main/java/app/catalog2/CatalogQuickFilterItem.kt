/*
 * Catalog quick-filter chip item. Its display fields are all derived at construction from the
 * wrapped FilterItem and title. It can be written to a Parcel and rebuilt from one. Only the four
 * constructor values are parceled, and the derived fields are recomputed when CREATOR builds the
 * new instance.
 */
package app.catalog2

import ru.telnelio.wine.R

import android.os.Parcel
import android.os.Parcelable
import app.catalog.FilterItem
import app.catalog.model.ListItem

data class CatalogQuickFilterItem(
    val id: String,
    val title: String,
    val type: FilterItem,
    val isQuickFilter: Boolean,
) : ListItem, Parcelable {

    override val itemId: String = id
    val isTypeSelectable: Boolean = type.hasSelection
    /**
     * Shows the filter's selection text when it has one, otherwise the plain title.
     */
    val displayTitle: String = if (type.hasSelection) type.displayText else title
    /**
     * A title longer than 28 characters is cut to 28 and gets "..." appended, so a 30-character
     * title becomes 31 characters.
     */
    val shortTitle: String = if (displayTitle.length > 28) "${displayTitle.take(28)}..." else displayTitle
    /**
     * True only for a type that has a selection and is not a SelectableItem.
     */
    val isQuickFilterVisible: Boolean = type !is FilterItem.SelectableItem && isTypeSelectable
    val iconRes: Int = if (isTypeSelectable) R.drawable.chevron_right_16 else R.drawable.plus_16
    val textColorRes: Int = if (isTypeSelectable) R.color.txt5 else R.color.txt4
    val startMarginDp: Int = if (isQuickFilterVisible) 0 else 12

    override val diffHash: Int get() = cachedHashCode
    private val cachedHashCode: Int = hashCode()

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeParcelable(type, flags)
        parcel.writeInt(if (isQuickFilter) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CatalogQuickFilterItem> {
            override fun createFromParcel(parcel: Parcel): CatalogQuickFilterItem {
                // Reads the fields in write order. A null string or FilterItem in the parcel
                // throws through the non-null assertions.
                return CatalogQuickFilterItem(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    type = parcel.readParcelable<FilterItem>(CatalogQuickFilterItem::class.java.classLoader)!!,
                    isQuickFilter = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<CatalogQuickFilterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
