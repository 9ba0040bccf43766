/*
 * Holds one image string that serves as identity, equality key and hash. Two entries with the same
 * image are therefore the same list item with unchanged content.
 */
package app.event

import app.catalog.model.ListItem

class GalleryItem(
    val image: String
) : ListItem {

    override val itemId: String = image

    override val diffHash: Int = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryItem) return false

        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        return image.hashCode()
    }

    override fun toString(): String {
        return "GalleryItem(image=$image)"
    }
}
