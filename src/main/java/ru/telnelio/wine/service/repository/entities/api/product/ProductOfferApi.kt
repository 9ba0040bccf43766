/*
 * Describes one product offer parsed by Gson from JSON and builds a one-line description from its
 * manufacturer, country, sugar type and volume. @Keep stops code shrinking from removing or
 * renaming the class and its fields, which Gson reads by reflection.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
data class ProductOfferApi(
    @SerializedName("bitrix_id") val bitrixId: Long,
    @SerializedName("year") val year: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("sugar") val sugar: String?,
    @SerializedName("country_name") val countryName: String?,
    @SerializedName("volume") val volume: String?,
    @SerializedName("manufacturer") val manufacturer: String? = null,
    @SerializedName("sugar_type") val sugarType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null
) {
    /**
     * Joins the non-empty parts with ", ", e.g. country "франция", sugar type "сухое", volume
     * "0.75" gives "Франция, сухое, 0.75 l".
     */
    fun getDescription(): String {
        var result = ""
        // A present manufacturer leads the text; each later part adds ", " only if result already
        // holds something.
        result += if (!manufacturer.isNullOrEmpty()) manufacturer else ""

        result += when {
            countryName.isNullOrEmpty() -> ""
            else -> "${if (result.isNotEmpty()) ", " else ""}${
                countryName
                    .take(1)
                    .uppercase(Locale.getDefault())
            }${countryName.drop(1)}"
        }

        result += if (!sugarType.isNullOrEmpty()) "${if (result.isNotEmpty()) ", " else ""}$sugarType" else ""

        // A volume of "0" is dropped, and the non-breaking space keeps the number and "l" together
        // on one line.
        result += when {
            (!volume.isNullOrEmpty() && volume != "0") -> "${if (result.isNotEmpty()) ", " else ""}$volume\u00A0l"
            else -> ""
        }

        // Capitalizes the first character with the device locale, so a lowercase manufacturer is
        // also capitalized.
        return when (result) {
            "" -> result
            else -> result.take(1)
                .uppercase(Locale.getDefault()) + result.drop(1)
        }
    }
}
