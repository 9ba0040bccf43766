/*
 * Suggestion row that carries its display text and a range to bold; the SpannableString is built
 * lazily the first time styledText is read.
 */
package app.search

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.StyleSpan
import app.catalog.model.ListItem

data class SearchSuggestItem(
    val query: String,
    val text: String,
    val boldRange: IntRange,
) : ListItem {
    val styledText: SpannableString by lazy { createBoldText(this) }
    override val itemId: String = query
    private val hash: Int = hashCode()

    override val diffHash: Int get() = hash

    companion object {
        private fun createBoldText(item: SearchSuggestItem): SpannableString {
            val spannable = SpannableString(item.text)
            // The span end is exclusive and receives boldRange.last, so 2..5 bolds indices 2 to 4;
            // a range past the text length makes setSpan throw.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                item.boldRange.first,
                item.boldRange.last,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            return spannable
        }
    }
}
