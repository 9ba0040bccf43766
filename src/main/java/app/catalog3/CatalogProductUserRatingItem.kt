/*
 * Holds one user-rating row: a rating text and its vote count, with equality and hashCode built
 * from both. itemId is the rating text, and diffHash is computed once, at construction.
 */
package app.catalog3

import app.catalog.model.ListItem
import java.text.DecimalFormat

class CatalogProductUserRatingItem(
    val value: String,
    val count: Int,
) : ListItem {


    override val itemId: String = value
    override val diffHash: Int = hashCode()

    val hasCount = count > 0

    val formattedCount: String

    private val formatter = DecimalFormat("#,###")

    init {
        formatter.groupingSize = 3

        // This runs after formatter's initializer only because formatter is declared above this
        // block. Example, under a locale that groups with commas: 1234567 formats as "1,234,567"
        // and becomes "1 234 567".
        val substring = formatter.format(count)
        formattedCount = substring.replace(",", " ")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CatalogProductUserRatingItem) return false

        if (value != other.value) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode() * 31 + count
    }

    override fun toString(): String {
        return "CatalogProductUserRatingItem(value=$value, count=$count)"
    }
}
