/*
 * Carries the id of the item to report on inside the fragment's arguments as a Parcelable.
 * writeToParcel writes only itemId as one long, and CREATOR reads exactly one long back, so the
 * two must change together whenever a field is added.
 */
package app.module.session

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

/**
 * Аргументы для создания экрана отправки отчёта по чеку
 */
data class ReportOnReceiptScreenArguments(val itemId: Long) : ParcelableState {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReportOnReceiptScreenArguments> =
            object : Parcelable.Creator<ReportOnReceiptScreenArguments> {
                override fun createFromParcel(parcel: Parcel): ReportOnReceiptScreenArguments {
                    val id: Long = parcel.readLong()
                    return ReportOnReceiptScreenArguments(id)
                }

                // Used by the framework to allocate typed arrays when unparcelling lists.
                override fun newArray(size: Int): Array<ReportOnReceiptScreenArguments?> {
                    return arrayOfNulls(size)
                }
            }

    }

    /**
     * Zero because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(itemId)
    }

}
