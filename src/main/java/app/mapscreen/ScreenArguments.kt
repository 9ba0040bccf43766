/*
 * Holds the options the map screen is opened with and passes them through an Android Parcel. It
 * also derives a bookingMode flag from the mode. writeToParcel and createFromParcel must keep the
 * same field order: the mode name, each nullable field as a 0/1 presence int followed by its
 * value, and each boolean as 1 or 0.
 */
package app.mapscreen

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

public data class ScreenArguments(
    public val mapMode: MapMode,
    public val productDetailedId: Long? = null,
    public val selectedShop: Int? = null,
    public val canReserved: Boolean,
    public val expressBooking: Boolean,
    public val categoryId: Int? = null,
) : ParcelableState {

    /**
     * Computed from mapMode when the object is built and never written to the parcel;
     * createFromParcel calls the constructor, so the flag is derived again after reading.
     */
    public val bookingMode: Boolean = mapMode == MapMode.CHECK_OUT ||
            mapMode == MapMode.PRODUCT_RESERVE ||
            mapMode == MapMode.BOOK ||
            mapMode == MapMode.INDIVIDUAL_EVENT

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mapMode.name)
        // For example, productDetailedId = 42 writes 1 and then 42L, while null writes only 0, so
        // the reader knows whether to read a long.
        productDetailedId?.let {
            dest.writeInt(1)
            dest.writeLong(productDetailedId)
        } ?: dest.writeInt(0)
        selectedShop?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeInt(if (canReserved) 1 else 0)
        dest.writeInt(if (expressBooking) 1 else 0)
        categoryId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object CREATOR : Parcelable.Creator<ScreenArguments> {
        override fun createFromParcel(parcel: Parcel): ScreenArguments {
            // Reads follow the write order exactly. readString()!! throws if no string is there,
            // and valueOf throws on a name that is not a MapMode constant.
            return ScreenArguments(
                mapMode = MapMode.valueOf(parcel.readString()!!),
                productDetailedId = if (parcel.readInt() != 0) parcel.readLong() else null,
                selectedShop = if (parcel.readInt() != 0) parcel.readInt() else null,
                canReserved = parcel.readInt() != 0,
                expressBooking = parcel.readInt() != 0,
                categoryId = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ScreenArguments?> {
            return arrayOfNulls(size)
        }
    }


}
