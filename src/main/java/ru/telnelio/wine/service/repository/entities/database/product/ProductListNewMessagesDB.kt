/*
 * Keeps the product list's message texts as one Realm object of eight nullable strings. mapFromApi
 * builds it from the API model and returns null when the model is absent. mapToEntity copies the
 * same eight strings into the entity for the rest of the app. Neither method changes or validates
 * a value, so a null string stays null in both directions.
 */
package ru.telnelio.wine.service.repository.entities.database.product

import io.realm.RealmObject
import nl.ProductListNewMessagesEntity
import tk.ProductListNewMessagesApi

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor
 * Realm needs to create instances, and the class is open so Realm can subclass it.
 */
open class ProductListNewMessagesDB(var floatingDiscountTextShort: String? = null,
                                    var simDddToCartSuccess: String? = null,
                                    var enterEmail: String? = null,
                                    var successfullySubscribed: String? = null,
                                    var contactYouAsSoonAs: String? = null,
                                    var searchTitle: String? = null,
                                    var searchText: String? = null,
                                    var redirectMessage: String? = null) : RealmObject() {

    fun mapToEntity() = ProductListNewMessagesEntity(
            floatingDiscountTextShort = floatingDiscountTextShort,
            simDddToCartSuccess = simDddToCartSuccess,
            enterEmail = enterEmail,
            successfullySubscribed = successfullySubscribed,
            contactYouAsSoonAs = contactYouAsSoonAs,
            searchTitle = searchTitle,
            searchText = searchText,
            redirectMessage = redirectMessage
    )

    companion object {
        @JvmStatic
        fun mapFromApi(api: ProductListNewMessagesApi?) = if (api == null) {
            null
        } else {
            ProductListNewMessagesDB(
                    floatingDiscountTextShort = api.floatingDiscountTextShort,
                    simDddToCartSuccess = api.simDddToCartSuccess,
                    enterEmail = api.enterEmail,
                    successfullySubscribed = api.successfullySubscribed,
                    contactYouAsSoonAs = api.contactYouAsSoonAs,
                    searchTitle = api.searchTitle,
                    searchText = api.searchText,
                    redirectMessage = api.redirectMessage)
        }
    }
}
