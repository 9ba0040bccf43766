/*
 * Holds the five strings shown in one GalvaVel row and implements ListItem for list diffing.
 * Equality, hashing and toString cover all five fields. diffHash returns a hash computed once at
 * construction, and itemId is the same constant for every instance.
 */
package galvavel

import app.catalog.model.ListItem

class GalvaVelItem(
    val comment: String,
    val expertName: String,
    val imageName: String,
    val position: String,
    val title: String,
) : ListItem {
    companion object {
    }

    private val itemIdentifier = "GalvaVelItem"
    /**
     * Runs after the constructor properties are assigned. Since all fields are immutable vals, the
     * stored value always equals a fresh hashCode().
     */
    private val cachedHash = hashCode()
    override val diffHash: Int get() {
        return cachedHash
    }

    /**
     * Every GalvaVelItem reports this same id, so instances can be told apart only through
     * diffHash and equals.
     */
    override val itemId: String get() {
        return itemIdentifier
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalvaVelItem) return false

        if (comment != other.comment) return false
        if (expertName != other.expertName) return false
        if (imageName != other.imageName) return false
        if (position != other.position) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold, so each field's position affects the result; the
        // arithmetic wraps silently on Int overflow.
        var result = comment.hashCode()
        result = 31 * result + expertName.hashCode()
        result = 31 * result + imageName.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalvaVelItem(comment=$comment, expertName=$expertName, imageName=$imageName, position=$position, title=$title)"
    }
}
