/*
 * Stores one product rating with its value, type and hint title, image and text as a Realm object,
 * mapped from the API model and back to the entity by straight field copies.
 */
package ru.telnelio.wine.service.repository.entities.database.product

import io.realm.RealmObject
import nl.ProductRatingEntity
import tk.ProductRatingApi

open class ProductRatingDB(var name: String? = null,
                           var value: String? = null,
                           var type: String? = null,
                           var hintTitle: String? = null,
                           var hintImage: String? = null,
                           var hintText: String? = null) : RealmObject() {

    fun mapToEntity() = ProductRatingEntity(
            name = name,
            value = value,
            type = type,
            hintTitle = hintTitle,
            hintImage = hintImage,
            hintText = hintText
    )

    companion object {
        // Returns null for a null API model, so callers get a nullable ProductRatingDB? and must
        // handle the absent case before storing it.
        @JvmStatic
        fun mapFromApi(api: ProductRatingApi?) = if (api == null) {
            null
        } else {
            ProductRatingDB(
                    name = api.name,
                    value = api.value,
                    type = api.type,
                    hintTitle = api.hintTitle,
                    hintImage = api.hintImage,
                    hintText = api.hintText)
        }
    }
}
