/*
 * Holds one item of a detailed order as Gson reads it from JSON, with each property bound to its
 * JSON key by @SerializedName rather than by its Kotlin name.
 */
package ru.telnelio.wine.service.repository.entities.api.orders

import com.google.gson.annotations.SerializedName

/**
 * Only article, price and oldPrice have no defaults, so the class has no no-argument constructor.
 * Gson then allocates it without calling the constructor, and defaults such as 0, false and null
 * apply only when Kotlin code builds the object.
 */
data class OrderDetailedItemApi(
        @SerializedName("bitrix_id") val bitrixId : Int = 0,
        @SerializedName("article") val article: String,
        @SerializedName("name") val name : String? = null,
        @SerializedName("image") val image : String? = null,
        @SerializedName("price") val price : Float,
        @SerializedName("old_price")  val oldPrice : Float,
        @SerializedName("pack") val pack : Int = 0,
        @SerializedName("quantity") val quantity : Int = 0,
        @SerializedName("favorite") val favorite: Boolean = false,
        @SerializedName("country") val country: String? = null,
        @SerializedName("volume") val volume: String? = null,
        @SerializedName("year") val year: Int = 0,
        @SerializedName("desc") val desc: String? = null,
        @SerializedName("available") val available: Boolean = false,
        @SerializedName("canReserved") val canReserved: Boolean = false,
        @SerializedName("is_comment") val isComment : Boolean = false,
        @SerializedName("feedback_phone") val feedbackPhone : String? = null,
        @SerializedName("icon_informer") val iconInformer: String? = null,
        @SerializedName("text_informer") val textInformer: String? = null,
        @SerializedName("sugar_type") val sugarType: String? = null,
        @SerializedName("volume_outsize") val volumeOutsize: Boolean = false,
        @SerializedName("title") val title : String? = null,
        @SerializedName("subtitle") val subtitle: String? = null
)
