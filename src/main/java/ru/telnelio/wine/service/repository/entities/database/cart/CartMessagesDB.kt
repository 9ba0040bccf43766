/*
 * Persists eleven nullable cart message strings in Realm and maps them from the API model
 * CartMessagesApi and into the domain CartMessagesEntity.
 */
package ru.telnelio.wine.service.repository.entities.database.cart

import io.realm.RealmObject
import cartapi.CartMessagesApi
import cartdomain.CartMessagesEntity

/**
 * Every parameter defaults to null, so Kotlin generates the no-argument constructor that Realm
 * needs to instantiate this open class.
 */
open class CartMessagesDB(
    var deliveryOptionsTitle: String? = null,
    var deliveryOptionsText: String? = null,
    var simCartEmptyHeader: String? = null,
    var simCartEmptyTitle: String? = null,
    var hasSimilarButtonText: String? = null,
    var noSimilarButtonText: String? = null,
    var hasSimilarItemText: String? = null,
    var noSimilarItemText: String? = null,
    var withoutDiscount: String? = null,
    var withoutDiscountPopupHeader: String? = null,
    var withoutDiscountPopup: String? = null,
) : RealmObject() {

    companion object {
        @JvmStatic
        fun mapFromApi(api: CartMessagesApi?): CartMessagesDB? {
            // A missing API object produces no record, rather than one with every field null.
            if (api == null) {
                return null
            }
            // Arguments are positional and all share the String? type, so swapping two would move
            // texts between fields without any compile error.
            return CartMessagesDB(
                api.deliveryOptionsTitle,
                api.deliveryOptionsText,
                api.simCartEmptyHeader,
                api.simCartEmptyTitle,
                api.hasSimilarButtonText,
                api.noSimilarButtonText,
                api.hasSimilarItemText,
                api.noSimilarItemText,
                api.withoutDiscount,
                api.withoutDiscountPopupHeader,
                api.withoutDiscountPopup,
            )
        }
    }

    fun mapToEntity(): CartMessagesEntity {
        // The same positional order must match the CartMessagesEntity constructor, and a null
        // field stays null in the entity.
        return CartMessagesEntity(
            deliveryOptionsTitle,
            deliveryOptionsText,
            simCartEmptyHeader,
            simCartEmptyTitle,
            hasSimilarButtonText,
            noSimilarButtonText,
            hasSimilarItemText,
            noSimilarItemText,
            withoutDiscount,
            withoutDiscountPopupHeader,
            withoutDiscountPopup,
        )
    }
}
