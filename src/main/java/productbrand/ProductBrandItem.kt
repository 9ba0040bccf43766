package productbrand

import app.catalog.model.ListItem

/**
 * The product's brand block: its name, text, picture, link and the link button's label.
 */
data class ProductBrandItem(
    val title: String?,
    val text: String?,
    val imageUrl: String?,
    val link: String?,
    val buttonText: String?,
) : ListItem {
    override val itemId = "ProductBrandItem"
    override val diffHash = hashCode()

    fun hasImageUrl() = !imageUrl.isNullOrEmpty()
}
