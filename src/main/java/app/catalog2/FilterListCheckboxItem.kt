/*
 * Checkbox row for filter lists, keyed by its value and parcelable through its four fields.
 * isSameSelection compares an original list of rows with a current one to tell whether the
 * selection has changed.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable
import app.catalog.model.ListItem

data class FilterListCheckboxItem(
    val value: String,
    val name: String,
    val isSelected: Boolean,
    val isNeedStartMargin: Boolean = false,
) : ListItem, Parcelable {

    override val itemId: String = value
    override val diffHash: Int get() = cachedHashCode
    private val cachedHashCode: Int = hashCode()

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 ints, in the same order createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(name)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isNeedStartMargin) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterListCheckboxItem> {
            override fun createFromParcel(parcel: Parcel): FilterListCheckboxItem {
                return FilterListCheckboxItem(
                    value = parcel.readString()!!,
                    name = parcel.readString()!!,
                    isSelected = parcel.readInt() != 0,
                    isNeedStartMargin = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<FilterListCheckboxItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * When the sizes are equal, rows are paired by position and must match in both value and
         * selection, so the same rows in another order count as different, and two empty lists
         * match. When the sizes differ, the result is true only if neither list has a selected
         * row. For example, 3 unselected original rows against 5 unselected current rows gives
         * true.
         */
        fun isSameSelection(
            originalItems: List<FilterListCheckboxItem>,
            currentItems: List<FilterListCheckboxItem>,
        ): Boolean {
            if (originalItems.size != currentItems.size) {
                if (currentItems.any { it.isSelected }) return false
                if (originalItems.none { it.isSelected }) return true
                return false
            } else {
                return originalItems.zip(currentItems).all { (original, current) ->
                    original.value == current.value && original.isSelected == current.isSelected
                }
            }
        }
    }
}
