/*
 * Holds one similar-product entry for the cart list and builds its one-line description from
 * color, country and volume. Present parts are joined with commas. The country and the whole
 * string get a capital first letter. When volumeOutsize is set, the volume is wrapped in bold
 * colored font markup.
 */
package cart.similar

import app.catalog.model.ListItem
import java.util.Locale

data class CartSimilarItem(
    val bitrixId: Long,
    val article: String?,
    val year: String?,
    val volume: String?,
    val country: String?,
    val type: String?,
    val price: Double?,
    val oldPrice: Double?,
    val name: String?,
    val picture: String?,
    val pack: Int,
    val discount: Double?,
    val diff: Float?,
    val discountPricePerUnit: Float?,
    val color: String?,
    val volumeOutsize: Boolean
) : ListItem {

    override val itemId: String get() = bitrixId.toString()

    /**
     * Comes from the data class hashCode, so a change in any constructor field changes it.
     */
    override val diffHash: Int get() = hashCode()

    val description: String
        get() {
            var res = ""
            if (!color.isNullOrEmpty()) res += color
            if (country != null && country.isNotEmpty())
                res += (if (res.isNotEmpty()) ", " else "") + (country[0]
                    .uppercase(Locale.getDefault()) + country.substring(1))
            if (!volumeOutsize)
                // A null, empty or "0" volume adds nothing, and a comma is added only after an
                // earlier part.
                res += if (volume != null && volume.isNotEmpty() && volume != "0") (if (res.isEmpty()) "" else ", ") + "$volume\u00a0l" else ""
            else
                res += if (volume != null && volume.isNotEmpty() && volume != "0") (if (res.isEmpty()) "" else ", ") + "<font color='#A02842'><b>$volume\u00a0l</b></font>" else ""
            // Example: color "red", country "france", volume "0.75" gives "Red, France, 0.75 l".
            return if (res == "") res else (res[0]
                .uppercase(Locale.getDefault()) + res.substring(1))
        }
}
