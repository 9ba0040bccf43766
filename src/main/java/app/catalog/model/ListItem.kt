package app.catalog.model

/**
 * A row of a delegates list: itemId tells rows apart, diffHash tells whether a row must be rebound.
 */
interface ListItem {
    val itemId: String
    val diffHash: Int
}
