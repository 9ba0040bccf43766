/*
 * Holds the screen name as parcelable screen arguments; writeToParcel writes only screenName, and
 * LoyaltyCardArgumentsCreator reads that one string back.
 */
package app.loyalty.data

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class LoyaltyCardArguments(val screenName: String) : ParcelableState {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyCardArguments> = LoyaltyCardArgumentsCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screenName)
    }
}
