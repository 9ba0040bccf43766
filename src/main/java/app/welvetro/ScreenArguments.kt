/*
 * Carries an optional deeplink string as screen arguments and turns it into a Parcel and back
 * through the CREATOR, so it can be passed as Parcelable state.
 */
package app.welvetro

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class ScreenArguments(
        val deeplink: String?
) : ParcelableState {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenArguments> = object : Parcelable.Creator<ScreenArguments> {
            // Reads exactly the one string that writeToParcel writes; the field order must stay
            // the same on both sides, or fields would be swapped or misread.
            override fun createFromParcel(parcel: Parcel): ScreenArguments =
                    ScreenArguments(parcel.readString())

            override fun newArray(size: Int): Array<ScreenArguments?> =
                    arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deeplink)
    }
}
