/*
 * Persists a product's sale or promo details as a Realm object: promo id, name, shield type,
 * images, deeplink, tooltip and bottom-sheet texts, growing-discount banner text and a
 * bottom-sheet flag. mapFromApi fills it from the API model, or returns null when there is none,
 * and mapToEntity hands the same eleven values to the entity unchanged.
 */
package ru.telnelio.wine.service.repository.entities.database.product

import io.realm.RealmObject
import nl.ProductSaleEntity
import tk.ProductSaleApi

/**
 * promoId and isBottomSheet are nullable boxed types, so Realm stores a missing value as null
 * instead of 0 or false, and the entity sees the same distinction.
 */
open class ProductSaleDB(var promoId: Int? = null,
                         var name: String? = null,
                         var shieldType: String? = null,
                         var giftBgImg: String? = null,
                         var giftPicture: String? = null,
                         var deeplink: String? = null,
                         var tooltipText: String? = null,
                         var imageBottomSheet: String? = null,
                         var textBottomSheet: String? = null,
                         var growingDiscountBannerText: String? = null,
                         var isBottomSheet: Boolean? = null) : RealmObject() {

    fun mapToEntity() = ProductSaleEntity(
            promoId = promoId,
            name = name,
            shieldType = shieldType,
            giftBgImg = giftBgImg,
            giftPicture = giftPicture,
            deeplink = deeplink,
            tooltipText = tooltipText,
            imageBottomSheet = imageBottomSheet,
            textBottomSheet = textBottomSheet,
            growingDiscountBannerText = growingDiscountBannerText,
            isBottomSheet = isBottomSheet
    )

    companion object {
        @JvmStatic
        fun mapFromApi(api: ProductSaleApi?) = if (api == null) {
            null
        } else {
            ProductSaleDB(
                    promoId = api.promoId,
                    name = api.name,
                    shieldType = api.shieldType,
                    giftBgImg = api.giftBgImg,
                    giftPicture = api.giftPicture,
                    deeplink = api.deeplink,
                    tooltipText = api.tooltipText,
                    imageBottomSheet = api.imageBottomSheet,
                    textBottomSheet = api.textBottomSheet,
                    growingDiscountBannerText = api.growingDiscountBannerText,
                    isBottomSheet = api.isBottomSheet)
        }
    }
}
