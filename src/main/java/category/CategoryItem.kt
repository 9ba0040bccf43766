/*
 * Models one category entry as an immutable value compared over all ten constructor fields. itemId
 * is the id as text, and diffHash is a hash cached at construction, so entries that share an id
 * but differ in content keep one itemId while their diffHash usually changes.
 */
package category

import app.catalog.model.ListItem

class CategoryItem(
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
    /**
     * Constructor properties are set before this runs and never change, so this cache always
     * equals hashCode().
     */
    val hash: Int = hashCode()
    override val diffHash: Int get() {
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryItem) return false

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
     * Folds the fields in declaration order with multiplier 31, wrapping on Int overflow. A
     * Boolean contributes 1231 for true and 1237 for false, so flipping longBlock from true to
     * false shifts the result by 6 × 31 = 186.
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
        return "CategoryItem(id=$id, name=$name, deeplink=$deeplink, image=$image, subCat=$subCat, fromFrontImageFlag=$fromFrontImageFlag, backgroundColor=$backgroundColor, textColor=$textColor, longBlock=$longBlock, backgroundImage=$backgroundImage)"
    }
}
