/*
 * Converts a checkout basket between its API form, a Realm record that holds a list of item
 * records, and the app entity. Each item is converted by CheckOutImagesDB, and null item slots are
 * tolerated when storing and skipped when reading back.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out

import io.realm.RealmList
import io.realm.RealmObject
import oi.CheckOutBasketApi
import sj.CheckOutBasket
import sj.CheckOutImage

open class CheckOutBasketImagesDB(
    var images: RealmList<CheckOutImagesDB?>? = null,
) : RealmObject() {

    fun mapToEntity(): CheckOutBasket {
        val images: MutableList<CheckOutImage> = mutableListOf()
        if (this.images != null)
            this.images!!.forEach {
                // Null slots in the stored list are skipped, and a record whose list is null maps
                // to a basket with an empty image list.
                it?.mapToEntity()?.let { images.add(it) }
            }
        return CheckOutBasket(
            images = images
        )
    }

    companion object {
        @JvmStatic
        fun mapFromApi(api: CheckOutBasketApi?): CheckOutBasketImagesDB? {
            // A missing API basket yields no record at all.
            if (api == null) return null
            val images: RealmList<CheckOutImagesDB?> = RealmList()
            if (api.images != null)
                api.images?.forEach {
                    // A null API item is kept as a null slot here rather than dropped.
                    images.add(CheckOutImagesDB.mapFromApi(it))
                }
            return CheckOutBasketImagesDB(
                images = images
            )
        }
    }
}
