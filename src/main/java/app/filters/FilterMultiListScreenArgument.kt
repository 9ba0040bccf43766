/*
 * Parcelable wrapper that carries one FilterItem.MultiList into the filter screen. writeToParcel
 * writes only the filter, and ArgumentCreator reads it back through the filter's own CREATOR, so
 * both sides must keep the same format. Equality and hash code depend on the filter alone.
 */
package app.filters

import android.os.Parcel
import android.os.Parcelable
import app.catalog.FilterItem
import app.ui.base.ParcelableState

class FilterMultiListScreenArgument(
    val filter:FilterItem.MultiList
):ParcelableState{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        filter.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other->true
            other !is FilterMultiListScreenArgument -> false
            filter != other.filter -> false
            else  -> true
        }
    }

    override fun hashCode(): Int = filter.hashCode()

    override fun toString(): String {
        return "FilterMultiListScreenArgument(filter=$filter)"
    }
    companion object{
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel machinery
         * looks for it.
         */
        @JvmField
        val CREATOR:Parcelable.Creator<FilterMultiListScreenArgument> = ArgumentCreator()
    }

    class ArgumentCreator:Parcelable.Creator<FilterMultiListScreenArgument>{
        override fun createFromParcel(source: Parcel): FilterMultiListScreenArgument {
            return FilterMultiListScreenArgument(
                FilterItem.MultiList.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size:Int):Array<FilterMultiListScreenArgument?> {
            return arrayOfNulls(size)
        }
    }
}
