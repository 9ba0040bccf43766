/*
 * Gson fills the loyalty card number from the key QR_LOYALTY_CARD_NUMBER, leaving it null when the
 * key is absent.
 */
package ru.telnelio.wine.service.repository.entities.api.user.discount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckCardApi(
    @SerializedName("QR_LOYALTY_CARD_NUMBER") val qrLoyaltyCardNumber: String?
)
