package app.selection

import androidx.annotation.ColorRes
import app.catalog.model.ListItem
import app.ui.base.ResultState
import app.ui.text.TextResource
import ru.telnelio.wine.R as BaseRes

/**
 * Represents an item in a selection list.
 *
 * @property icon Optional drawable resource ID for an icon displayed alongside the item.
 * @property text Primary text content of the item.
 * @property subtitle Optional supporting text displayed below the main text.
 * @property rounded Indicates the corner style of the item.
 * @property clickEvent Optional ResultState associated with click interaction.
 * @property tintIconToBlack Indicates whether the icon should be tinted to black.
 * @property isSubtitleRounded Whether the subtitle is rounded.
 * @property horizontalMargin Horizontal margin of the item.
 * @property subtitleTextColor Optional color resource ID for subtitle text.
 */
data class SelectablePositionItem(
    val icon: Int?,
    val text: TextResource,
    val subtitle: TextResource? = null,
    val rounded: CornerStyle = CornerStyle.Rounded,
    val clickEvent: ResultState? = null,
    val tintIconToBlack: Boolean = true,
    val isSubtitleRounded: Boolean = false,
    val horizontalMargin: Int = 0,
    @ColorRes val subtitleTextColor: Int? = null,
) : ListItem {
    val hasSubtitle = subtitle != null
    val hasIcon = icon != null
    /**
     * Only rounded subtitles get a trailing icon.
     */
    val trailingIcon = if (isSubtitleRounded) BaseRes.drawable.ic_favorites else null
    /**
     * A rounded subtitle always uses red and ignores subtitleTextColor; otherwise that color
     * applies, falling back to text_primary.
     */
    val tintColor = if (isSubtitleRounded) BaseRes.color.red
    else subtitleTextColor ?: BaseRes.color.text_primary
    val textAppearance = if (isSubtitleRounded) {
        BaseRes.style.TextMedium
    } else {
        BaseRes.style.Text3
    }

    /**
     * Items whose text hashes equally share an id, so the same text twice in one list gives
     * duplicate ids.
     */
    override val itemId: String = text.hashCode().toString()
    /**
     * Computed once at construction from the constructor properties only; the derived values above
     * are not part of it.
     */
    override val diffHash: Int = hashCode()

    /**
     * Defines the allowed styles for corner rounding.
     */
    sealed class CornerStyle {
        /** Sharp corners. */
        object Sharp : CornerStyle()

        /** Slightly rounded corners. */
        object Slight : CornerStyle()

        /** Medium rounded corners. */
        object Rounded : CornerStyle()

        /** Circular corners. */
        object Circle : CornerStyle()
    }
}
