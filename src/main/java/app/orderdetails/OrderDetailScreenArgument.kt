/*
 * Navigation argument carrying an order id and two flags, written to and restored from a Parcel
 * through the standard Parcelable creator.
 */
package app.orderdetails

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class OrderDetailScreenArgument(
    val id: String,
    val isNeedShowTimer: Boolean = false,
    val isStartedAfterCheckout: Boolean = false
) : ParcelableState {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are stored as ints 1 or 0, and this write order must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(if (isNeedShowTimer) 1 else 0)
        dest.writeInt(if (isStartedAfterCheckout) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDetailScreenArgument> {
            // Reads the id, then the flags in write order; any nonzero int reads as true, and a
            // null id throws.
            override fun createFromParcel(parcel: Parcel): OrderDetailScreenArgument {
                return OrderDetailScreenArgument(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }
            override fun newArray(size: Int): Array<OrderDetailScreenArgument?> {
                return arrayOfNulls(size)
            }
        }
    }

}
