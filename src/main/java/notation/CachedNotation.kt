/*
 * Notation whose format is bracket-swapped before use, obtained through a process-wide cache keyed
 * by the swapped format. Parsing trims the caret text and finishes the result, and new items are
 * text notations.
 */
package notation

import app.caret.CaretString

class CachedNotation(
    format: String,
    customNotations: List<CustomNotation>
) : Notation(swapBrackets(format), customNotations) {

    override fun parse(text: CaretString): Result {
        return super.parse(text.trim()).finish()
    }

    override fun createItem(text: CaretString): NotationItem {
        return TextNotation(text)
    }

    companion object {
        private val cache: MutableMap<String, CachedNotation> = HashMap()

        fun getOrCreate(format: String, customNotations: List<CustomNotation>): CachedNotation {
            // customNotations are not part of the key, so a later call for the same format reuses
            // the first instance and its list.
            var notation = cache[swapBrackets(format)]
            if (notation == null) {
                notation = CachedNotation(format, customNotations)
                cache[swapBrackets(format)] = notation
            }
            return notation
        }
    }
}
