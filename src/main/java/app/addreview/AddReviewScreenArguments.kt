/*
 * Carries a product id to the add-review screen and round-trips it through a Parcel as a single
 * long, which the creator held in CREATOR reads back.
 */
package app.addreview

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class AddReviewScreenArguments(
    val productId: Long,
) : ParcelableState {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Reads in createFromParcel must follow this write order, so any field added here needs a
        // matching read there.
        dest.writeLong(productId)
    }

    class AddReviewScreenArgumentsCreator : Parcelable.Creator<AddReviewScreenArguments> {

        override fun createFromParcel(parcel: Parcel): AddReviewScreenArguments {
            return AddReviewScreenArguments(
                productId = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<AddReviewScreenArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<AddReviewScreenArguments> = AddReviewScreenArgumentsCreator()
    }
}
