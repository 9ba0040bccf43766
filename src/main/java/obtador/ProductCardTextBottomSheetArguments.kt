/*
 * Carries the title and HTML body for the text bottom sheet, packed into and out of a Parcel by
 * hand. writeToParcel and createFromParcel must keep the same field order, title first.
 */
package obtador

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class ProductCardTextBottomSheetArguments(
    val title: String,
    val descriptionHTML: String,
) : ParcelableState {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeString(descriptionHTML)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductCardTextBottomSheetArguments> {
        override fun createFromParcel(parcel: Parcel): ProductCardTextBottomSheetArguments {
            return ProductCardTextBottomSheetArguments(
                title = parcel.readString()!!,
                descriptionHTML = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductCardTextBottomSheetArguments?> = arrayOfNulls(size)
    }
}
