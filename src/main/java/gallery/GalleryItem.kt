/*
 * A gallery entry keyed by its image string, with a data-class diffHash.
 */
package gallery

import app.catalog.model.ListItem

data class GalleryItem(
    val image: String,
    val isSelected: Boolean,
) : ListItem {

    override val itemId = image
    override val diffHash: Int = hashCode()

}
