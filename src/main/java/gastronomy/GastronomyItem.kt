/*
 * Wraps the icon list as one list entry with a fixed itemId; emptiness is computed once at
 * construction.
 */
package gastronomy

import app.catalog.model.ListItem

data class GastronomyItem(
    val icons: List<GastronomyIconItem>
) : ListItem {

    override val itemId: String = "GastronomyItem"
    private val notEmpty = icons.isNotEmpty()
    override val diffHash: Int = hashCode()

    fun isNotEmpty() = notEmpty

    companion object {
        const val maxIcons = 8
    }

}
