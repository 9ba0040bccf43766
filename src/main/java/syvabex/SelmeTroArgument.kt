/*
 * Carries one offer through a parcel by handing both writing and reading to the offer itself, with
 * nothing else written. createFromParcel therefore reads exactly what writeToParcel wrote.
 */
package syvabex

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState
import selmetro.SelmeTroItem

/**
 * The personal offer the sheet shows.
 */
class SelmeTroArgument(val offer: SelmeTroItem) : ParcelableState {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = offer.writeToParcel(dest, flags)

    companion object CREATOR : Parcelable.Creator<SelmeTroArgument> {
        override fun createFromParcel(parcel: Parcel) = SelmeTroArgument(SelmeTroItem.createFromParcel(parcel))

        override fun newArray(size: Int): Array<SelmeTroArgument?> = arrayOfNulls(size)
    }
}
