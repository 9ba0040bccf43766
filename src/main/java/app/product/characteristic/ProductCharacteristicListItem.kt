/*
 * Wraps the characteristic rows of one product as a single outer list item. Every instance shares
 * the same itemId. diffHash is computed once at construction from productId and items.
 */
package app.product.characteristic

import app.catalog.model.ListItem

class ProductCharacteristicListItem(
	private val productId: Long,
	val items: List<ListItem>
) : ListItem {

	override val itemId: String = CHARACTERISTIC_ID

	private val cachedHash = hashCode()

	override val diffHash: Int
		get() = cachedHash

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ProductCharacteristicListItem) return false
		// productId is part of equality, so the same rows under another product count as a
		// different item.
		if (productId != other.productId) return false
		if (items != other.items) return false
		return true
	}

	override fun hashCode(): Int {
		var result = productId.hashCode()
		result = 31 * result + items.hashCode()
		return result
	}

	override fun toString(): String {
		return "ProductCharacteristicListItem(productId=$productId, items=$items)"
	}

	companion object {

		private const val CHARACTERISTIC_ID = "CharacteristicItem"

	}
}
