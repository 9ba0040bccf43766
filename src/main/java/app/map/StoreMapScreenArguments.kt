/*
 * Carries a store id as parcelable screen arguments. writeToParcel stores only the id as one int,
 * and the nested creator reads that int back, so both sides must stay in matching order. Equality
 * and hashing also rest only on the id.
 */
package app.map

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

class StoreMapScreenArguments(val storeId: Int) : ParcelableState {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreMapScreenArguments> = ArgumentsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(storeId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreMapScreenArguments) return false

        return this.storeId == other.storeId
    }

    override fun hashCode(): Int {
        // The id itself serves as the hash, consistent with equals comparing only storeId.
        return storeId
    }

    override fun toString(): String {
        return "ActivityMapContainerScreenArguments(storeId=$storeId)"
    }

    class ArgumentsCreator : Parcelable.Creator<StoreMapScreenArguments> {

        override fun createFromParcel(parcel: Parcel): StoreMapScreenArguments {
            return StoreMapScreenArguments(parcel.readInt())
        }

        override fun newArray(size: Int): Array<StoreMapScreenArguments?> {
            return arrayOfNulls(size)
        }
    }
}
