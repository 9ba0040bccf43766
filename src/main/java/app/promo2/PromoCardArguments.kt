/*
 * Carries a promo id and a string-to-string filter map as screen arguments, written to and read
 * from a `Parcel` by explicit code. `writeToParcel` writes the id, then the map size, then each
 * key followed by its value. The creator reads in the same order and uses the size to know how
 * many pairs follow.
 */
package app.promo2

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

class PromoCardArguments(
    val promoId: Int,
    val filters: HashMap<String, String> = HashMap(),
) : ParcelableState {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is PromoCardArguments -> false
            promoId != other.promoId -> false
            filters != other.filters -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Example: id 5 with an empty map gives 5 * 31 + 0 = 155.
        return promoId * 31 + filters.hashCode()
    }

    override fun toString(): String {
        return "PromoCardArguments(" +
                "id=$promoId, " +
                "filters=$filters" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(promoId)
        // The count comes first so the reader knows how many key/value pairs follow.
        dest.writeInt(filters.size)
        filters.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    class PromoCardArgumentsCreator : Parcelable.Creator<PromoCardArguments> {
        override fun createFromParcel(parcel: Parcel): PromoCardArguments {
            val promoId = parcel.readInt()
            val filtersSize = parcel.readInt()

            val filters = HashMap<String, String>(filtersSize)
            for (i in 0 until filtersSize) {
                // Kotlin evaluates the index before the assigned value, so the key is read before
                // its value, matching the write loop.
                filters[parcel.readString()!!] = parcel.readString()!!
            }

            return PromoCardArguments(promoId, filters)
        }

        override fun newArray(size: Int): Array<PromoCardArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoCardArguments> = PromoCardArgumentsCreator()
    }
}
