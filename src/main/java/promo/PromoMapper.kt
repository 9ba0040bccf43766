/*
 * Maps a two-button banner item to promo sheet arguments, copying its bottom-sheet fields and
 * deeplink one to one and recasing only the title.
 */
package promo

import app.promo4.TwoButtonBannerItem

internal fun TwoButtonBannerItem.toPromoArguments(): PromoBottomSheetArguments {

  // Lowercasing first means only the first character ends up upper case, so "GROWING Discount"
  // becomes "Growing discount".
  val rawString = bottomSheetTitle.lowercase()

  // Capitalize only the first letter of the title
  val title = if (rawString.isNotEmpty()) {
    // The empty check is needed because substring(0, 1) would throw on an empty title.
    rawString.substring(0, 1).uppercase() + rawString.substring(1)
  } else rawString
  val image = bottomSheetImage
  val subtitle = bottomSheetSubtitle
  val text = bottomSheetText
  val textButton = bottomSheetButtonText
  // This reads the item's own deeplink, not a bottom-sheet field.
  val deeplink = deeplink
  val buttonColor = bottomSheetButtonColor
  val buttonTextColor = bottomSheetButtonTextColor
  return PromoBottomSheetArguments(
    title = title,
    image = image,
    subtitle = subtitle,
    text = text,
    textButton = textButton,
    deeplink = deeplink,
    buttonColor = buttonColor,
    buttonTextColor = buttonTextColor
  )
}
