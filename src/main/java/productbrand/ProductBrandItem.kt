package productbrand

import app.catalog.model.ListItem

/**
 * The brand block of the product card: the brand's text and, when there is one, its image.
 */
data class ProductBrandItem(val text: String, val imageUrl: String?) : ListItem {
    override val itemId: String = "ProductBrandItem"
    override val diffHash: Int = hashCode()

    fun hasImageUrl() = !imageUrl.isNullOrEmpty()
}
