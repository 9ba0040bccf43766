package growingdiscount

import app.ui.base.ParcelableState
import kotlinx.parcelize.Parcelize

/**
 * What the cart's growing-discount info sheet shows: the banner's title, subtitle and button, and
 * the cart's message, discount, sheet text, sheet image and link.
 */
@Parcelize
data class GrowingDiscountInfo(
    val title: String,
    val message: String,
    val subtitle: String,
    val discount: String,
    val text: String,
    val image: String,
    val buttonText: String,
    val link: String
) : ParcelableState
