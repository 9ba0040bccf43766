/*
 * Describes which home toolbar variants are present. Null checks and nested flags are turned into
 * plain booleans that are false when a variant is absent.
 */
package home.toolbar

import java.text.NumberFormat
import java.util.Locale

data class HomeToolbar(

  val generalToolbar: GeneralToolbar?,
  val ordinaryToolbar: OrdinaryToolbar?,
  val searchToolbar: SearchToolbar?,
  val isSearchResultToolbarVisible: Boolean

) {
  val hasSearchToolbar = searchToolbar != null
  val isSearchScannerVisible = searchToolbar?.isScannerVisible ?: false

  val hasOrdinaryToolbar = ordinaryToolbar != null
  val isSearchIconVisible = ordinaryToolbar?.isSearchIconVisible ?: false

  val hasGeneralToolbar = generalToolbar != null

  data class OrdinaryToolbar(
    val isSearchIconVisible: Boolean
  )

  data class GeneralToolbar(
    val bonuses: Int?
  ) {
    val hasBonuses = bonuses != null
    val bonusesText: String? = bonuses?.let { b ->
      val lFormatted = NumberFormat.getNumberInstance(Locale.US).format(b)
      // US grouping puts commas between thousands, which are replaced with spaces, so 1234567
      // becomes "1 234 567".
      lFormatted.replace(',', ' ')
    }
  }

  data class SearchToolbar(
    val isScannerVisible: Boolean
  )

}
