/*
 * Carries the catalog host's title as a parcelable screen argument, written and read by hand as
 * one string in the same order.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class CatalogHostScreenArgument(
    val title: String,
) : ParcelableState {

    class ArgumentCreator : Parcelable.Creator<CatalogHostScreenArgument> {
        override fun createFromParcel(parcel: Parcel): CatalogHostScreenArgument {
            // The non-null assertion throws if the parcel holds a null string.
            return CatalogHostScreenArgument(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CatalogHostScreenArgument?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ArgumentCreator()
    }

}
