/*
 * Passes a shop together with a map mode, a reservation flag and an optional product id through a
 * Parcel. ShopItem writes its own fields first. createFromParcel therefore lets ShopItem.CREATOR
 * read those before it reads the remaining fields in the same order.
 */
package app.mapscreen

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState
import shop.ShopItem

public data class ShopItemScreenArgument(
    public val shop: ShopItem,
    public val mapMode: MapMode,
    public val isCanReserved: Boolean,
    public val productDetailedId: Long?,
) : ParcelableState {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.shop.writeToParcel(dest, flags)
        dest.writeString(mapMode.name)
        dest.writeInt(if (isCanReserved) 1 else 0)
        // A null id writes only 0, and a present id writes 1 followed by the long.
        productDetailedId?.let {
            dest.writeInt(1)
            dest.writeLong(productDetailedId)
        } ?: dest.writeInt(0)
    }

    public companion object CREATOR : Parcelable.Creator<ShopItemScreenArgument> {
        override fun createFromParcel(parcel: Parcel): ShopItemScreenArgument {
            // Any change in order against writeToParcel shifts every later read onto the wrong
            // bytes.
            return ShopItemScreenArgument(
                shop = ShopItem.CREATOR.createFromParcel(parcel),
                mapMode = MapMode.valueOf(parcel.readString()!!),
                isCanReserved = parcel.readInt() != 0,
                productDetailedId = if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<ShopItemScreenArgument?> {
            return arrayOfNulls(size)
        }
    }
}
