/*
 * Holds the strings for a two-button banner with a bottom sheet, and turns its colour strings into
 * ARGB ints once, when the item is built. Each colour string goes through Color.parseColor. A
 * value that fails to parse falls back to a fixed default instead of stopping construction.
 * Equality and hashing cover all twenty-four constructor strings and none of the derived ints, so
 * two items match exactly when their raw inputs match. The hash is computed once and returned
 * through diffHash, while itemId is the same constant for every instance.
 */
package app.promo4

import android.graphics.Color
import app.catalog.model.ListItem

/**
 * Growing discount banner item with two buttons and a bottom sheet.
 */
internal class TwoButtonBannerItem(
    private val shieldType: String,
    val shieldId: String,
    private val backgroundColour: String,
    val image: String,
    val leftButtonText: String,
    private val leftButtonTextColor: String,
    private val leftButtonColor: String,
    private val leftButtonColorTap: String,
    private val leftButtonTextColorTap: String,
    val rightButtonText: String,
    private val rightButtonTextColor: String,
    private val rightButtonColor: String,
    private val rightButtonColorTap: String,
    private val rightButtonTextColorTap: String,
    val text: String,
    val bottomSheetTitle: String,
    val bottomSheetSubtitle: String,
    val bottomSheetImage: String,
    val bottomSheetText: String,
    val deeplink: String,
    private val growingDiscountTextColorBanner: String,
    val bottomSheetButtonText: String,
    val bottomSheetButtonColor: String,
    val bottomSheetButtonTextColor: String,
) : ListItem {
    /** Hash code computed once at construction. */
    private val cachedHash = hashCode()

    /**
     * Button fill colours fall back to Color.TRANSPARENT, so a bad value hides the fill rather
     * than crashing. For example, "#FF0000" parses to 0xFFFF0000, while an unknown colour name
     * makes parseColor throw IllegalArgumentException, which this catch handles.
     */
    val leftButtonColorArgb = try {
        Color.parseColor(leftButtonColor)
    } catch (_: RuntimeException) {
        Color.TRANSPARENT
    }

    /**
     * Text colours fall back to Color.BLACK instead, which keeps the label visible when its colour
     * string cannot be parsed.
     */
    private val leftButtonTextColorArgb = try {
        Color.parseColor(leftButtonTextColor)
    } catch (_: RuntimeException) {
        Color.BLACK
    }

    val leftButtonColorTapArgb = try {
        Color.parseColor(leftButtonColorTap)
    } catch (_: RuntimeException) {
        Color.TRANSPARENT
    }

    private val leftButtonTextColorTapArgb = try {
        Color.parseColor(leftButtonTextColorTap)
    } catch (_: RuntimeException) {
        Color.BLACK
    }

    /**
     * Holds three stops in a fixed order: the tapped text colour, the normal text colour, then
     * Color.GREEN. It reads the private text-colour ints, so they must be declared above it.
     * Kotlin runs property initializers in declaration order, so an int declared later would still
     * read as 0 here.
     */
    val leftGradientColors = intArrayOf(
        leftButtonTextColorTapArgb,
        leftButtonTextColorArgb,
        Color.GREEN
    )

    val rightButtonColorArgb = try {
        Color.parseColor(rightButtonColor)
    } catch (_: RuntimeException) {
        Color.TRANSPARENT
    }

    private val rightButtonTextColorArgb = try {
        Color.parseColor(rightButtonTextColor)
    } catch (_: RuntimeException) {
        Color.BLACK
    }

    val rightButtonColorTapArgb = try {
        Color.parseColor(rightButtonColorTap)
    } catch (_: RuntimeException) {
        Color.TRANSPARENT
    }

    private val rightButtonTextColorTapArgb = try {
        Color.parseColor(rightButtonTextColorTap)
    } catch (_: RuntimeException) {
        Color.BLACK
    }

    /**
     * Built the same way as leftGradientColors from the right button's text colours, and it
     * depends on the same declaration order.
     */
    val rightGradientColors = intArrayOf(
        rightButtonTextColorTapArgb,
        rightButtonTextColorArgb,
        Color.GREEN
    )

    /**
     * The background falls back to Color.WHITE, the only white default among these colours.
     */
    val backgroundColorArgb = try {
        Color.parseColor(backgroundColour)
    } catch (_: RuntimeException) {
        Color.WHITE
    }

    /**
     * Unlike the other colours, this one catches Exception rather than RuntimeException. Because
     * parseColor reports bad input with an unchecked IllegalArgumentException, both forms catch it
     * the same way.
     */
    val growingDiscountTextColorArgb = try {
        Color.parseColor(growingDiscountTextColorBanner)
    } catch (_: Exception) {
        Color.BLACK
    }

    private val bannerItemId = "growing_discount_banner"

    /**
     * Every instance returns the same id, so only diffHash and equals can tell two of these
     * banners apart.
     */
    override val itemId: String
        get() = bannerItemId

    /** Combines the hash codes of all constructor values. */
    public override fun hashCode(): Int {
        // Folds the same fields that equals compares, in the same order, multiplying by 31 at each
        // step. Int overflow wraps silently, which does no harm to a hash. For example, if
        // shieldType hashes to 1 and shieldId to 2, the result after two steps is 31 * 1 + 2 = 33.
        var result = shieldType.hashCode()
        result = 31 * result + shieldId.hashCode()
        result = 31 * result + backgroundColour.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + leftButtonText.hashCode()
        result = 31 * result + leftButtonTextColor.hashCode()
        result = 31 * result + leftButtonColor.hashCode()
        result = 31 * result + leftButtonColorTap.hashCode()
        result = 31 * result + leftButtonTextColorTap.hashCode()
        result = 31 * result + rightButtonText.hashCode()
        result = 31 * result + rightButtonTextColor.hashCode()
        result = 31 * result + rightButtonColor.hashCode()
        result = 31 * result + rightButtonColorTap.hashCode()
        result = 31 * result + rightButtonTextColorTap.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + bottomSheetTitle.hashCode()
        result = 31 * result + bottomSheetSubtitle.hashCode()
        result = 31 * result + bottomSheetImage.hashCode()
        result = 31 * result + bottomSheetText.hashCode()
        result = 31 * result + deeplink.hashCode()
        result = 31 * result + growingDiscountTextColorBanner.hashCode()
        result = 31 * result + bottomSheetButtonText.hashCode()
        result = 31 * result + bottomSheetButtonColor.hashCode()
        result = 31 * result + bottomSheetButtonTextColor.hashCode()
        return result
    }

    /**
     * Returns the value stored at construction. It stays correct because every field it covers is
     * an immutable String val.
     */
    override val diffHash: Int get() {
        return cachedHash
    }

    override fun equals(other: Any?): Boolean {
        // An identity match returns at once and skips all twenty-four string comparisons.
        if (this === other) return true
        if (other !is TwoButtonBannerItem) return false

        // Compares only the raw strings. Two items whose colour strings differ, such as "#ff0000"
        // and "#FF0000", are unequal even though both parse to the same ARGB value, which keeps
        // equals consistent with hashCode.
        if (shieldType != other.shieldType) return false
        if (shieldId != other.shieldId) return false
        if (backgroundColour != other.backgroundColour) return false
        if (image != other.image) return false
        if (leftButtonText != other.leftButtonText) return false
        if (leftButtonTextColor != other.leftButtonTextColor) return false
        if (leftButtonColor != other.leftButtonColor) return false
        if (leftButtonColorTap != other.leftButtonColorTap) return false
        if (leftButtonTextColorTap != other.leftButtonTextColorTap) return false
        if (rightButtonText != other.rightButtonText) return false
        if (rightButtonTextColor != other.rightButtonTextColor) return false
        if (rightButtonColor != other.rightButtonColor) return false
        if (rightButtonColorTap != other.rightButtonColorTap) return false
        if (rightButtonTextColorTap != other.rightButtonTextColorTap) return false
        if (text != other.text) return false
        if (bottomSheetTitle != other.bottomSheetTitle) return false
        if (bottomSheetSubtitle != other.bottomSheetSubtitle) return false
        if (bottomSheetImage != other.bottomSheetImage) return false
        if (bottomSheetText != other.bottomSheetText) return false
        if (deeplink != other.deeplink) return false
        if (growingDiscountTextColorBanner != other.growingDiscountTextColorBanner) return false
        if (bottomSheetButtonText != other.bottomSheetButtonText) return false
        if (bottomSheetButtonColor != other.bottomSheetButtonColor) return false
        if (bottomSheetButtonTextColor != other.bottomSheetButtonTextColor) return false
        return true
    }

    /**
     * Prints every constructor string, including deeplink and the raw colour values, but none of
     * the parsed ints or gradient arrays.
     */
    override fun toString(): String {
        return "TwoButtonBannerItem(" +
            "shieldType=$shieldType, " +
            "shieldId=$shieldId, " +
            "backgroundColour=$backgroundColour, " +
            "image=$image, " +
            "leftButtonText=$leftButtonText, " +
            "leftButtonTextColor=$leftButtonTextColor, " +
            "leftButtonColor=$leftButtonColor, " +
            "leftButtonColorTap=$leftButtonColorTap, " +
            "leftButtonTextColorTap=$leftButtonTextColorTap, " +
            "rightButtonText=$rightButtonText, " +
            "rightButtonTextColor=$rightButtonTextColor, " +
            "rightButtonColor=$rightButtonColor, " +
            "rightButtonColorTap=$rightButtonColorTap, " +
            "rightButtonTextColorTap=$rightButtonTextColorTap, " +
            "text=$text, " +
            "bottomSheetTitle=$bottomSheetTitle, " +
            "bottomSheetSubtitle=$bottomSheetSubtitle, " +
            "bottomSheetImage=$bottomSheetImage, " +
            "bottomSheetText=$bottomSheetText, " +
            "deeplink=$deeplink, " +
            "growingDiscountTextColorBanner=$growingDiscountTextColorBanner, " +
            "bottomSheetButtonText=$bottomSheetButtonText, " +
            "bottomSheetButtonColor=$bottomSheetButtonColor, " +
            "bottomSheetButtonTextColor=$bottomSheetButtonTextColor)"
    }

    companion object
}
