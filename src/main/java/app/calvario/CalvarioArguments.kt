package app.calvario

import android.os.Parcel
import android.os.Parcelable
import app.event.CalvarioItem
import app.ui.base.ParcelableState

data class CalvarioArguments(
    val calvario: CalvarioItem
) : ParcelableState {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the item's own fields go into the parcel, so createFromParcel must read them back
        // through CalvarioItem.CREATOR alone.
        calvario.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CalvarioArguments> = CalvarioArgumentsCreator()
    }

    class CalvarioArgumentsCreator : Parcelable.Creator<CalvarioArguments> {

        override fun createFromParcel(parcel: Parcel) = CalvarioArguments(
            calvario = CalvarioItem.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<CalvarioArguments?> = arrayOfNulls(size)
    }
}
