package app.gallery

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

/**
 * Arguments for Full Screen Image.
 *
 * @param position [Int] Image position to be presented in the first place.
 * @param images [List] of [String]. List of image urls.
 */
data class FullScreenImageArguments(val position: Int, val images: List<String>) : ParcelableState {
    /**
     * No file descriptors are written, so this is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: the position int first, then the image list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeStringList(images)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullScreenImageArguments> = Creator()
    }

    class Creator : Parcelable.Creator<FullScreenImageArguments> {
        override fun createFromParcel(parcel: Parcel): FullScreenImageArguments {
            // Reads in the same order that writeToParcel writes.
            return FullScreenImageArguments(parcel.readInt(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<FullScreenImageArguments?> {
            return arrayOfNulls(size)
        }
    }
}
