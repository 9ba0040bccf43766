/*
 * Parcelable pair of current and available quantity, passed as the quantity dialog's screen
 * arguments.
 */
package picker

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class PickerItem(
    val quantity: Int,
    val availableQuantity: Int,
) : ParcelableState {

    companion object CREATOR : Parcelable.Creator<PickerItem> {
        /**
         * Reads the two ints in the order writeToParcel writes them; changing either order would
         * mix up the values.
         */
        override fun createFromParcel(parcel: Parcel): PickerItem {
            return PickerItem(
                quantity = parcel.readInt(),
                availableQuantity = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PickerItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(quantity)
        dest.writeInt(availableQuantity)
    }
}
