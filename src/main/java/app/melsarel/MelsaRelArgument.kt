/*
 * Parcelable screen argument carrying the one URL the bottom sheet opens. writeToParcel writes the
 * URL and ArgumentCreator reads it back, so any added field must be written and read in the same
 * order.
 */
package app.melsarel

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class MelsaRelArgument(
    val url: String,
) : ParcelableState {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MelsaRelBottomSheetScreenArgument(" +
                "url=$url)"
    }

    class ArgumentCreator : Parcelable.Creator<MelsaRelArgument> {

        override fun createFromParcel(parcel: Parcel): MelsaRelArgument {
            // A null string in the parcel throws here because of the non-null assertion.
            return MelsaRelArgument(
                url = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MelsaRelArgument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MelsaRelArgument> = ArgumentCreator()
    }

}
