/*
 * Holds a product id and an optional redirectFrom value as parcelable state, so it can be written
 * to an Android Parcel and rebuilt from one through the static CREATOR.
 */
package app.product4

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class ProductCardArguments(
        val id: Long,
        val redirectFrom: String? = null
) :
    ParcelableState {

    class ProductCardArgumentsCreator : Parcelable.Creator<ProductCardArguments> {
        override fun createFromParcel(parcel: Parcel) =
            ProductCardArguments(parcel.readLong(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ProductCardArguments>(size)
    }

    override fun describeContents() = 0
    override fun toString(): String {
        return "ProductCardArguments(id=$id, redirectFrom=$redirectFrom)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(redirectFrom)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCardArguments> = ProductCardArgumentsCreator()
    }
}
