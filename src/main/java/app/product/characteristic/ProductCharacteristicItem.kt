/*
 * Describes one characteristic row with a title, a value and an optional deeplink. Equality and
 * hashing cover all three fields, so list diffing can compare rows.
 */
package app.product.characteristic

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import app.ui.text.TextResource

class ProductCharacteristicItem(
	val title: TextResource,
	val value: TextResource,
	val deeplink: String?
) : ListItem {

	private val hasDeeplink: Boolean = deeplink != null

	/**
	 * Rows with a deeplink get the accent colour so they read as links, and the rest use the
	 * normal text colour.
	 */
	val colorRes: Int = if (hasDeeplink) {
		R.color.accent_green_20
	} else {
		R.color.text_first
	}

	override val itemId: String = title.hashCode().toString()

	/**
	 * This is computed once at construction, after the constructor properties that hashCode reads
	 * have been set.
	 */
	private val cachedHash = hashCode()

	override val diffHash: Int
		get() = cachedHash

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ProductCharacteristicItem) return false
		if (title != other.title) return false
		if (value != other.value) return false
		if (deeplink != other.deeplink) return false
		return true
	}

	override fun hashCode(): Int {
		var result = title.hashCode()
		result = 31 * result + value.hashCode()
		result = 31 * result + (deeplink?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "ProductCharacteristicItem(title=$title, value=$value, deeplink=$deeplink)"
	}

}
