/*
 * Carries the full-screen gallery's image list and starting position through a Parcel.
 */
package fullscreen.gallery

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

data class FullScreenGalleryScreenArguments(
    val images: List<String>,
    val position: Int
) : ParcelableState {
    class ArgumentsCreator : Parcelable.Creator<FullScreenGalleryScreenArguments> {
        override fun createFromParcel(parcel: Parcel): FullScreenGalleryScreenArguments {
            return FullScreenGalleryScreenArguments(
                images = parcel.createStringArrayList() as List<String>,
                position = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FullScreenGalleryScreenArguments?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes images, then position; createFromParcel reads them in this same order, so changing
     * either side alone breaks restoration.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(images)
        dest.writeInt(position)
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, which is where Android's Parcelable machinery looks
         * for it.
         */
        @JvmField
        @Suppress("UNUSED")
        val CREATOR = ArgumentsCreator()
    }
}
