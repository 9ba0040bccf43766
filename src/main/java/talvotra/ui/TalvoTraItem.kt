/*
 * Holds one name/value entry, with optional hint fields, as a ListItem whose equality covers all
 * five fields. diffHash returns a hash taken once at construction. That hash stays valid because
 * every field is a read-only val.
 */
package talvotra.ui

import app.catalog.model.ListItem

class TalvoTraItem(
    val name: String,
    val value: String,
    val hintTitle: String?,
    val hintImage: String?,
    val hintText: String?,
) : ListItem {

    /**
     * The row identity is the name alone. Two items with the same name but different values share
     * an itemId.
     */
    override val itemId: String = name

    // Hash is computed once, after all fields are set
    private val cachedHash: Int = hashCode()

    override val diffHash: Int get() = cachedHash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalvoTraItem) return false
        if (name != other.name) return false
        if (value != other.value) return false
        if (hintTitle != other.hintTitle) return false
        if (hintImage != other.hintImage) return false
        if (hintText != other.hintText) return false
        return true
    }


    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (hintTitle?.hashCode() ?: 0)
        result = 31 * result + (hintImage?.hashCode() ?: 0)
        result = 31 * result + (hintText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TalvoTraItem(name=$name, value=$value, hintTitle=$hintTitle, hintImage=$hintImage, hintText=$hintText)"
    }
}
