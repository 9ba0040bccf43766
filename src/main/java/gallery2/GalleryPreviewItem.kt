/*
 * Describes one gallery thumbnail by its image and whether it is selected. itemId is the image
 * string alone, so toggling selection keeps the itemId while equals, hashCode and the cached
 * diffHash change.
 */
package gallery2

import ru.telnelio.wine.R

import app.catalog.model.ListItem

class GalleryPreviewItem(
    val image: String,
    val selected: Boolean
) : ListItem {
    override val itemId: String = image
    /**
     * Runs before the fields below are set, which works because hashCode reads only image and
     * selected.
     */
    val hash: Int = hashCode()
    val backgroundRes: Int = if (selected) R.color.selected_mask else R.color.transparent
    // Stroke width of the preview outline, in dp
    val aspectRatio: Float = 1.5f
    override val diffHash: Int get() {
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryPreviewItem) return false

        if (image != other.image) return false
        return selected == other.selected
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalleryPreviewItem(image=$image, isSelected=$selected)"
    }
}
