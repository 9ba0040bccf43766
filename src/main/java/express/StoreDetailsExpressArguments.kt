/*
 * Wraps a ShopItem as parcelable screen arguments and delegates equality, hashing and parceling to
 * the shop. writeToParcel writes only the shop's own data and CREATOR reads it back through
 * ShopItem.CREATOR. Any field added here must be written and read in the same order in both
 * places.
 */
package express

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState
import shop.ShopItem

class StoreDetailsExpressArguments(private val shop: ShopItem) :
    ParcelableState {
    fun getShop(): ShopItem {
        return shop
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as StoreDetailsExpressArguments
        return shop == that.shop
    }

    override fun hashCode(): Int {
        return shop.hashCode()
    }

    override fun toString(): String {
        return "StoreDetailsExpressArguments(shop=$shop)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing is written before the shop, which lets createFromParcel hand the parcel straight
        // to ShopItem.CREATOR.
        shop.writeToParcel(dest, flags)
    }

    class ShopArgumentsCreator : Parcelable.Creator<StoreDetailsExpressArguments> {
        override fun createFromParcel(`in`: Parcel): StoreDetailsExpressArguments {
            return StoreDetailsExpressArguments(ShopItem.CREATOR.createFromParcel(`in`))
        }

        override fun newArray(size: Int): Array<StoreDetailsExpressArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreDetailsExpressArguments> = ShopArgumentsCreator()
    }
}
