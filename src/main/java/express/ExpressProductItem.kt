/*
 * Holds the display data for one express product row, along with the id and change hash it
 * supplies as a ListItem. Equality and hashCode cover all eight constructor values, while itemId
 * depends only on bitrixId. Two rows with the same id but different text therefore count as the
 * same item with changed content.
 */
package express

import app.catalog.model.ListItem
import app.ui.text.TextResource

class ExpressProductItem(
    private val bitrixId: Long,
    val name: String,
    private val descriptionHtml: String,
    private val unitPrice: TextResource?,
    private val oldPrice: String?,
    val price: String,
    val imageUrl: String,
    private val isAvailable: Boolean
) : ListItem {
    /**
     * The id is the bitrixId as text, so 1234 becomes "1234".
     */
    override val itemId: String = bitrixId.toString()
    /**
     * Computed once from hashCode when the object is built. This works because hashCode reads only
     * constructor values, which are already set at this point, and the class is immutable so the
     * value never goes stale.
     */
    override val diffHash: Int = hashCode()
    private val hasUnitPrice: Boolean = unitPrice != null
    val isUnavailable: Boolean = !isAvailable
    private val hasOldPrice: Boolean = oldPrice != null
    override fun equals(another: Any?): Boolean {
        if (this === another) return true
        if (another == null || this.javaClass !== another.javaClass) return false
        val that: ExpressProductItem = another as ExpressProductItem
        if (this.bitrixId != that.bitrixId) return false
        if (!(this.name == that.name)) return false
        if (!(this.descriptionHtml == that.descriptionHtml)) return false
        if (!(this.unitPrice == that.unitPrice)) return false
        if (!(this.oldPrice == that.oldPrice)) return false
        if (!(this.price == that.price)) return false
        if (!(this.imageUrl == that.imageUrl)) return false
        return this.isAvailable == that.isAvailable
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31, and a null field adds 0. This stays consistent
        // with equals, where two nulls match.
        var result = bitrixId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + descriptionHtml.hashCode()
        result = 31 * result + (unitPrice?.hashCode() ?: 0)
        result = 31 * result + (oldPrice?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + isAvailable.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExpressProductItem(bitrixId=" + bitrixId + ", name=" + name + ", descriptionHtml=" + descriptionHtml + ", unitPrice=" + unitPrice + ", oldPrice=" + oldPrice + ", price=" + price + ", imageUrl=" + imageUrl + ", isAvailable=" + isAvailable + ")"
    }
}
