/*
 * Carries the tasting id for the detail screen and makes it Parcelable by hand, writing the single
 * Long and reading it back through CREATOR.
 */
package app.tasting.detail

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class TastingDetailArguments(
    val id: Long,
) : ParcelableState {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TastingDetailArguments> {
            override fun createFromParcel(parcel: Parcel) = TastingDetailArguments(
                id = parcel.readLong(),
            )

            override fun newArray(size: Int) = arrayOfNulls<TastingDetailArguments>(size)
        }
    }
}
