/*
 * Holds the detailed order payload returned by the service API, as one immutable data class with
 * nested item, store, message and partner objects. Each property is bound to a snake_case JSON key
 * through Gson's SerializedName annotation, so the key strings, not the property names, decide
 * what is read and written. Required fields include the order id, the four price amounts, both
 * status colours, the shown id and the added points. Most other fields are nullable or have
 * defaults for callers that build instances in code.
 */
package ru.telnelio.wine.service.repository.entities.api.orders

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

/**
 * Several property names differ from their JSON keys, such as payment as statusPayment, delivery
 * as statusDelivery, quantity_position as quantityTotal, reserve_until as deliveryStorage and
 * question_star_link as melsaRelLink. Renaming a property is therefore safe, but changing a
 * SerializedName value changes the wire key. Amounts use Float, and timerEnd uses Long.
 */
data class OrderDetailedApi(
    @SerializedName("id")
    val id: String,
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("price_total")
    val priceTotal: Float,
    @SerializedName("price_discount")
    val priceDiscount: Float,
    @SerializedName("price_delivery")
    val priceDelivery: Float,
    @SerializedName("price_pay")
    val pricePay: Float,
    @SerializedName("price_currency")
    val priceCurrency: String? = null,
    @SerializedName("is_paid")
    val isPaid: Boolean = false,
    @SerializedName("is_allow_delivery")
    val isAllowDelivery: Boolean = false,
    @SerializedName("is_shipped")
    val isShipped: Boolean = false,
    @SerializedName("is_canceled")
    val isCanceled: Boolean = false,
    @SerializedName("payment")
    val statusPayment: List<String>? = null,
    @SerializedName("delivery")
    val statusDelivery: List<String>? = null,
    @SerializedName("items")
    val items: List<OrderDetailedItemApi>? = null,
    @SerializedName("quantity_position")
    val quantityTotal: Int = 0,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("point")
    val point: StoreApi? = null,
    @SerializedName("reserve_until")
    val deliveryStorage: String? = null,
    @SerializedName("discount_loyalty")
    val discountLoyalty: Float = 0F,
    @SerializedName("discount_points")
    val discountPoints: Float = 0F,
    @SerializedName("discount_action")
    val discountAction: Float = 0F,
    @SerializedName("add_points")
    val addPoints: Int?,
    @SerializedName("price_old")
    val priceOld: Float = 0F,
    @SerializedName("delivery_address")
    val deliveryAddress: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("timer_end")
    val timerEnd: Long = 0L,
    @SerializedName("feedback_phone")
    val feedbackPhone: String? = null,
    @SerializedName("new_messages")
    val newMessages: OrderNewMessageApi? = null,
    @SerializedName("status_text_color")
    val statusTextColor: String,
    @SerializedName("status_color")
    val statusColor: String,
    @SerializedName("icon_informer")
    val iconInformer: String? = null,
    @SerializedName("text_informer")
    val textInformer: String? = null,
    @SerializedName("id_show")
    val idShow: String?,
    @SerializedName("delivery_interval")
    val deliveryInterval: String? = null,
    @SerializedName("flocktory")
    val flocktory: OrderFlocktoryApi? = null,
    @SerializedName("can_cancel")
    val canCancel: Boolean = false,
    @SerializedName("question_star_link")
    val melsaRelLink: String? = null
)
