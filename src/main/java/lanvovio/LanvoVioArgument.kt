/*
 * Wraps a FilterItem.RangeCombo as parcelable screen arguments. Writing hands the parcel to the
 * filter's own writeToParcel, and CREATOR reads it back with FilterItem.RangeCombo.CREATOR, so the
 * bytes are exactly the filter's. Equality and hash come from the wrapped filter alone.
 */
package lanvovio

import android.os.Parcel
import android.os.Parcelable
import app.catalog.FilterItem
import app.ui.base.ParcelableState

class LanvoVioArgument(val filter: FilterItem.RangeCombo) : ParcelableState {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        filter.writeToParcel(parcel, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanvoVioArgument) return false
        if (filter != other.filter) return false
        return true
    }

    override fun hashCode(): Int = filter.hashCode()

    override fun toString(): String = "LanvoVioScreenArgument(filter=$filter)"

    companion object CREATOR : Parcelable.Creator<LanvoVioArgument> {

        /**
         * This reads only what writeToParcel wrote, so both sides must change together.
         */
        override fun createFromParcel(parcel: Parcel) =  LanvoVioArgument(FilterItem.RangeCombo.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<LanvoVioArgument?> = arrayOfNulls(size)
    }
}
