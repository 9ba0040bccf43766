/*
 * Holds one subcategory entry with the same ten fields and value semantics as a category entry:
 * equality and hashing cover every field, itemId is the id as text, and diffHash reuses a hash
 * cached at construction.
 */
package category

import app.catalog.model.ListItem

class CategorySubItem(
    val id: Int,
    val name: String,
    val deeplink: String,
    val image: String,
    val subCat: Boolean,
    val fromFrontImageFlag: Boolean,
    val backgroundColor: String,
    val textColor: String,
    val longBlock: Boolean,
    val backgroundImage: String
) : ListItem {
    override val itemId: String = id.toString()
    val hash: Int = hashCode()
    override val diffHash: Int get() {
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact type check means a CategoryItem with identical fields is never equal to this
        // one, even though both classes compute the same hash with the same formula.
        if (other !is CategorySubItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (deeplink != other.deeplink) return false
        if (image != other.image) return false
        if (subCat != other.subCat) return false
        if (fromFrontImageFlag != other.fromFrontImageFlag) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (longBlock != other.longBlock) return false
        if (backgroundImage != other.backgroundImage) return false

        return true
    }

    /**
     * Example of the fold: with id 7 the first step gives 31 × 7 = 217 plus the name's hash, and
     * later steps repeat the multiply-and-add. A field added to equals must be added here too, or
     * equal items could hash differently.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + deeplink.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + subCat.hashCode()
        result = 31 * result + fromFrontImageFlag.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + longBlock.hashCode()
        result = 31 * result + backgroundImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategorySubItem(id=$id, name=$name, deeplink=$deeplink, image=$image, subCat=$subCat, fromFrontImageFlag=$fromFrontImageFlag, backgroundColor=$backgroundColor, textColor=$textColor, longBlock=$longBlock, backgroundImage=$backgroundImage)"
    }


}
