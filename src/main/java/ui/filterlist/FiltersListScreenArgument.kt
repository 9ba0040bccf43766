/*
 * Holds the sheet's title, check-list filter, search flag and source quick filter, and writes them
 * to a Parcel so they can be stored as screen arguments.
 */
package ui.filterlist

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState
import app.catalog.FilterItem
import app.catalog2.CatalogQuickFilterItem

data class FiltersListScreenArgument(
    val title: String,
    val filter: FilterItem.CheckList,
    val isHaveSearch: Boolean,
    val quickFilterItem: CatalogQuickFilterItem
) : ParcelableState {

    open class ArgumentCreator : Parcelable.Creator<FiltersListScreenArgument> {
        /**
         * Reads the fields in the same order writeToParcel writes them, so changing only one side
         * misaligns the parcel; a null title throws.
         */
        override fun createFromParcel(parcel: Parcel) = FiltersListScreenArgument(
            title = parcel.readString()!!,
            filter = FilterItem.CheckList.CREATOR.createFromParcel(parcel),
            isHaveSearch = parcel.readInt() != 0,
            quickFilterItem = CatalogQuickFilterItem.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<FiltersListScreenArgument?>(size)
    }

    /**
     * The companion is named CREATOR so Android finds this Parcelable creator.
     */
    companion object CREATOR : ArgumentCreator()

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        filter.writeToParcel(dest, flags)
        // The flag is stored as 1 or 0, and any nonzero value reads back as true.
        dest.writeInt(if (isHaveSearch) 1 else 0)
        quickFilterItem.writeToParcel(dest, flags)
    }

}
