/*
 * Pairs a carousel product with a tag for the source that supplied it, and gives both hand-written
 * value equality so equal pairs match as set and map keys. Equality and hashing cascade:
 * CarouselProduct compares its product and then its source, and each source variant compares its
 * own fields. So the same product from two different sources gives two distinct entries.
 */
package app.home

import app.catalog4.HorizontalProductItem

class CarouselProduct(
	val product: HorizontalProductItem,
	val productSource: ProductSource
) {
	/**
	 * Equal only when both the product and its source are equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CarouselProduct) return false

		if (product != other.product) return false
		if (productSource != other.productSource) return false

		return true
	}

	/**
	 * Folds the two field hashes with multiplier 31, so objects that are equal also get equal
	 * hashes.
	 */
	override fun hashCode(): Int {
		var result = product.hashCode()
		result = 31 * result + productSource.hashCode()
		return result
	}

	override fun toString(): String {
		return "CarouseProduct(product=$product, productSource=$productSource)"
	}

	sealed class ProductSource {
		object OrdinaryBackendSource : ProductSource() {
			/**
			 * Any OrdinaryBackendSource equals any other, since the check is by type alone.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				return other is OrdinaryBackendSource
			}

			override fun hashCode(): Int {
				// A fixed hash fits because every instance compares equal.
				return -1304156541
			}

			override fun toString(): String = "OrdinarySimpleBackend"
		}

		class GravitySource(
			val selector: String,
			val variationName: String,
			val name: String
		) : ProductSource() {

			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is GravitySource) return false

				if (selector != other.selector) return false
				if (variationName != other.variationName) return false
				if (name != other.name) return false

				return true
			}

			override fun hashCode(): Int {
				var result = selector.hashCode()
				result = 31 * result + variationName.hashCode()
				result = 31 * result + name.hashCode()
				return result
			}

			override fun toString(): String {
				return "Gravity(selector=$selector, variationName=$variationName, name=$name)"
			}
		}

		/**
		 * Compared by carouselName alone, and its hash is that string's hash.
		 */
		class KsnSource(val carouselName: String) : ProductSource() {

			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is KsnSource) return false

				if (carouselName != other.carouselName) return false

				return true
			}

			override fun hashCode(): Int {
				return carouselName.hashCode()
			}

			override fun toString(): String {
				return "KSN(carouselName=$carouselName)"
			}
		}
	}
}
