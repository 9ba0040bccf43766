package app.ui.combo

import app.catalog.model.ListItem

/**
 * A banner of the combo banner row: a plain banner or a promo.
 */
interface Banner : ListItem {
    val id: Int
    val name: String
    val metricsName: String
    val position: Int
    val deepLink: String?
}
