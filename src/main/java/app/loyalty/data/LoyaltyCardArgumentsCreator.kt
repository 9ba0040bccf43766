/*
 * Restores LoyaltyCardArguments from parcels and sizes null-filled arrays of them.
 */
package app.loyalty.data

import android.os.Parcel
import android.os.Parcelable

class LoyaltyCardArgumentsCreator : Parcelable.Creator<LoyaltyCardArguments> {
    /**
     * Reads the single string writeToParcel wrote; a null read throws a NullPointerException.
     */
    override fun createFromParcel(source: Parcel): LoyaltyCardArguments =
        LoyaltyCardArguments(source.readString()!!)
    override fun newArray(size: Int): Array<LoyaltyCardArguments?> = arrayOfNulls(size)
}
