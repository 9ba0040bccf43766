/*
 * Order row model whose badges and points flag are computed once, at construction, from its
 * private counts.
 */
package orders2

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import app.ui.text.TextResource

data class OrderItem(
    val amount: Float,
    private val archive: Boolean,
    val date: String,
    val id: String,
    private val points: Int,
    private val quantityPosition: Int,
    private val reserveUntil: String?,
    val status: String,
    val idShow: String
) : ListItem {

    override val itemId = id
    /**
     * The hash is taken from constructor properties only, so the derived badges below never affect
     * it.
     */
    override val diffHash = hashCode()
    val quantityBadge = TextResource.createPlural(R.plurals.plural_positions, quantityPosition)
    val pointsBadge = TextResource.createPlural(R.plurals.plural_bonus_points, points)
    /**
     * Zero or negative points count as having none.
     */
    val hasPoints = points > 0
}
