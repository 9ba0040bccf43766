/*
 * Describes a gift as a list item keyed by its id, with its text color parsed once when the item
 * is built.
 */
package app.cart2

import android.graphics.Color

import app.catalog.model.ListItem

data class GiftItem(
    val id: Long,
    val name: String,
    val deeplink: String,
    val termsArchived: Boolean,
    val promoId: Long,
    val giftBgImg: String,
    val giftPicture: String,
    val giftBasketText: String,
    val textColor: String?
) : ListItem {
    override val itemId: String = id.toString()
    /**
     * Data-class hash over the constructor values, taken once at construction.
     */
    override val diffHash: Int = hashCode()

    // Falls back to black when the color is missing or malformed
    val parsedTextColor: Int = try {
        Color.parseColor(textColor)
    } catch (e: Exception) {
        Color.BLACK
    }
}
