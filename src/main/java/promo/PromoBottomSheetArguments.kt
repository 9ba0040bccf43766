/*
 * Carries the promo sheet's texts, image, deeplink and button color strings as parcelable
 * arguments, and parses both colors into color ints when an instance is created.
 */
package promo

import android.graphics.Color
import app.ui.base.ParcelableState
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoBottomSheetArguments(
  val title: String,
  val image: String,
  val subtitle: String,
  val text: String,
  val textButton: String,
  val deeplink: String,
  val buttonColor: String,
  val buttonTextColor: String
) : ParcelableState {

  /**
   * Not written to the parcel; it is recomputed on each construction, and any unparsable string,
   * such as "#12", falls back to black.
   */
  @IgnoredOnParcel
  val parsedButtonColor =
    try {
      Color.parseColor(buttonColor)
    } catch (e: Exception) {
      Color.BLACK
    }

  @IgnoredOnParcel
  val parsedButtonTextColor =
    try {
      Color.parseColor(buttonTextColor)
    } catch (e: Exception) {
      Color.BLACK
    }
}
